// Stand-in for the backend's club services (bookings, events, social, notifications, points, vouchers, links, information, contact, licence) and its billing service.
package stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

import static stubserver.AccountServices.plain;
import static stubserver.StubServer.MADRID;
import static stubserver.StubServer.copy;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

/**
 * The services of the club sections. Every answer is built from the state, and every write
 * changes it: a cancelled booking leaves the list, an accepted request makes a friend, a redeemed
 * voucher becomes past. Payments go through the billing stand-in, unpaid unless a test says so.
 */
class ClubServices {

	private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
	private static final String[] BOOKING_SERVER_KEYS = {"club_id", "players", "capacity", "paid_salidas", "payer", "green_fee", "services"};
	private static final String[] EVENT_SERVER_KEYS = {"club_id", "registrations", "quick_config", "quick_requests"};

	private final StubServer s;
	private final AccountServices a;

	ClubServices(StubServer server, AccountServices accounts) {
		this.s = server;
		this.a = accounts;
	}

	void register() throws JSONException {
		// the rows' own state (the seed gives only what differs from the defaults)
		for (JSONObject b : s.list("bookings")) {
			if (!b.has("paid_salidas")) {
				b.put("paid_salidas", new JSONArray());
			}
			if (!b.has("payer")) {
				b.put("payer", JSONObject.NULL);
			}
		}
		for (JSONObject e : s.list("events")) {
			if (!e.has("registrations")) {
				e.put("registrations", new JSONArray());
			}
		}
		// bookings
		s.on("GET", "v2", "reservations/{player_club_id}/getCurrentReservations.json", r -> bookings(r, false));
		s.on("GET", "v2", "reservations/{player_club_id}/getPastReservations.json", r -> bookings(r, true));
		s.on("GET", "v2", "reservations/{player_club_id}/getFriendsReservations.json", this::friendsBookings);
		s.on("GET", "v2", "reservations/{player_club_id}/getAvailability/{reservation_id}.json", this::availability);
		s.on("POST", "v2", "reservations/{player_club_id}/removeFromReservation/{reservation_id}.json", this::leaveBooking);
		s.on("GET", "v1", "reservation/{player_club_id}/list.json", r -> bookings(r, false));
		s.on("GET", "v1", "reservation/old/{player_club_id}/list.json", r -> bookings(r, true));
		s.on("GET", "v1", "reservation/{player_club_id}/friends/list.json", this::friendsBookings);
		s.on("POST", "v1", "reservation/{player_club_id}/create.json", r -> saveBooking(r, null));
		s.on("POST", "v1", "reservation/{player_club_id}/{reservation_id}/update.json", r -> {
			JSONObject m = a.member(r);
			return saveBooking(r, booking(r, m));
		});
		s.on("GET", "v1", "reservation-selfcheckin/{player_club_id}/{reservation_id}/getinfo.json", this::checkinInfo);
		s.on("POST", "v1", "reservation-selfcheckin/{player_club_id}/{reservation_id}/setinfo.json", this::checkin);
		// events
		s.on("GET", "v2", "events/{player_club_id}/getFutureEvents.json", r -> events(r, false));
		s.on("GET", "v2", "events/{player_club_id}/getPastEvents.json", r -> events(r, true));
		s.on("GET", "v1", "event/{player_club_id}/{tournament_id}/list.json", this::event);
		s.on("GET", "v1", "tournament/{player_club_id}/list/{show_old}.json", this::tournaments);
		s.on("GET", "v1", "event/{player_club_id}/list/{show_old}.json", this::tournaments);
		s.on("GET", "v1", "tournaments/{player_club_id}/friends.json", r -> friendsEvents(r, false));
		s.on("GET", "v1", "tournaments/{player_club_id}/friends/results.json", r -> friendsEvents(r, true));
		s.on("GET", "v2", "event/{player_club_id}/{tournament_id}/getCustomerRegistrations.json", this::registrations);
		s.on("GET", "v1", "event/{player_club_id}/{inscription_id}/cancel_inscription.json", this::cancelInscription);
		s.on("GET", "v1", "quick-inscription/{player_club_id}/tournament/{tournament_id}.json", this::quickConfig);
		s.on("POST", "v1", "quick-inscription/{player_club_id}/tournament/{tournament_id}.json", this::quickApply);
		s.on("POST", "v1", "pro-inscription/{player_club_id}/generate.json", this::proInscription);
		s.on("GET", "v2", "events/{tournament_id}/{player_club_id}/getInstructionsToRegisterAnother.json", this::registerInstructions);
		s.on("POST", "v2", "events/{tournament_id}/{player_club_id}/searchCustomersToRegister.json", this::searchCustomers);
		s.on("POST", "v2", "events/{player_club_id}/generateRegistrationCustomUrl.json", this::registerOthers);
		s.on("GET", "v1", "player/{player_club_id}/tournament_type_parent_filter.json", this::filters);
		s.on("POST", "v1", "player/{player_club_id}/tournament_type_parent_filter.json", r -> {
			JSONObject m = a.member(r);
			m.put("tournament_filter", r.body.optJSONArray("tournament_type_parent") == null ? new JSONArray() : r.body.getJSONArray("tournament_type_parent"));
			return obj("result", true);
		});
		s.on("POST", "v1", "event/{player_club_id}/{tournament_id}/pay.json", this::payEvent);
		// social
		s.on("GET", "v1", "friends/{player_club_id}/list.json", this::friends);
		s.on("POST", "v1", "friends/{player_club_id}/search.json", this::searchFriends);
		s.on("GET", "v1", "friends/{player_club_id}/send-request/{target}.json", this::sendRequest);
		for (String action : new String[]{"accept", "reject", "delete", "hide", "disconnect"}) {
			s.on("GET", "v1", "friends/{player_club_id}/" + action + "/{request_id}.json", r -> friendAction(r, action));
		}
		s.on("GET", "v1", "buzzes/{player_club_id}/list.json", this::buzzes);
		s.on("GET", "v1", "buzzes/{player_club_id}/send-buzz/{type}.json", this::sendBuzz);
		// notifications, points
		s.on("GET", "v2", "notifications/{player_club_id}/getAccountNotifications/{from_date}.json", this::notifications);
		s.on("GET", "v1", "notification/{player_club_id}/list.json", r -> {
			r.p.put("from_date", "0");
			return notifications(r);
		});
		s.on("POST", "v2", "notifications/{player_club_id}/updateNotificationStatus.json", this::readNotifications);
		s.on("GET", "v1", "points/{player_club_id}/list.json", this::points);
		// vouchers
		s.on("GET", "v2", "vouchers/{player_club_id}/getCurrentVouchers.json", r -> vouchers(r, false));
		s.on("GET", "v2", "vouchers/{player_club_id}/getPastVouchers.json", r -> vouchers(r, true));
		s.on("GET", "v2", "vouchers/{player_club_id}/{voucher_id}/getVoucherDetails.json", r -> voucherJson(myVoucher(r)));
		s.on("POST", "v2", "vouchers/{player_club_id}/{voucher_id}/reportRedemption.json", this::redeem);
		s.on("POST", "v2", "vouchers/{player_club_id}/{offer_id}/{promotion_location_id}/generateVoucher.json", this::generateVoucher);
		s.on("POST", "v2", "qrcodes/{player_club_id}/unlockContent.json", this::unlockQr);
		// links, information, contact
		s.on("GET", "v2", "services/{player_club_id}/getServiceList.json", r -> links(a.member(r)));
		s.on("GET", "v1", "link/{player_club_id}/{link_id}/favourite.json", this::toggleFavourite);
		s.on("GET", "v1", "information/{player_club_id}/list.json", r -> {
			JSONObject m = a.member(r);
			return obj("informations", rows("documents", m.get("club_id"), "club_id"));
		});
		s.on("GET", "v1", "contact/{player_club_id}/data.json", this::contactData);
		s.on("POST", "v1", "contact/{player_club_id}/new.json", this::contact);
		// digital licence and card
		s.on("GET", "v1", "digital_license_type/{player_club_id}/list.json", r -> {
			JSONObject m = a.member(r);
			return rows("digital_license_types", m.get("club_id"), "club_id", "price");
		});
		s.on("POST", "v1", "digital_license/{player_club_id}/{type_id}/listnew.json", this::licence);
		s.on("POST", "v1", "digital_license/{player_club_id}/{type_id}/flow_step_1.json", r -> licenceStep(r, 1));
		s.on("POST", "v1", "digital_license/{player_club_id}/{type_id}/flow_step_2.json", r -> licenceStep(r, 2));
		s.on("POST", "v2", "digital_license/{player_club_id}/getDigitalCardUrl.json", r -> {
			JSONObject m = a.member(r);
			return obj("digital_card_url", s.baseUrl() + "/files/card.html?member=" + str(m, "client_code"));
		});
		// payments
		s.on("GET", "v1", "payment/list_credit_card/{player_club_id}.json", r -> {
			JSONObject m = a.member(r);
			return obj("credit_cards", rows("credit_cards", m.get("player_club_id"), "player_club_id"));
		});
		s.on("GET", "v1", "payment/delete_credit_card/{player_club_id}/{card_id}.json", this::deleteCard);
		s.on("POST", "v1", "payment/accept/{player_club_id}/create.json", this::paymentRequest);
		s.on("GET", "v2", "tokens/{player_club_id}/initiateTokenPurchase.json", r -> {
			JSONObject m = a.member(r);
			return obj("current_balance", m.optInt("tokens"), "packages_info", rows("token_packages", m.get("club_id"), "club_id"),
					"payment_methods", rows("payment_methods", m.get("club_id"), "club_id"));
		});
		s.on("POST", "v2", "tokens/{player_club_id}/purchaseTokenPackage.json", r -> purchase(r, true));
		s.on("GET", "v2", "recharge/{player_club_id}/getRechargeOptions.json", r -> {
			JSONObject m = a.member(r);
			return obj("current_balance", m.optDouble("wallet_balance"), "recharge_bundles_info", rows("recharge_bundles", m.get("club_id"), "club_id"),
					"payment_methods", rows("payment_methods", m.get("club_id"), "club_id"));
		});
		s.on("POST", "v2", "recharge/{player_club_id}/rechargeWalletCard.json", r -> purchase(r, false));
	}

	// ---------------------------------------------------------------- bookings

	private JSONObject booking(Req r, JSONObject m) throws JSONException {
		JSONObject b = s.find("bookings", "id", r.p("reservation_id"));
		if (b == null || b.getLong("club_id") != m.getLong("club_id")) {
			throw new ApiError("This booking does not exist anymore");
		}
		return b;
	}

	private JSONObject bookingJson(JSONObject b, JSONObject m) throws JSONException {
		JSONObject json = copy(s.db.getJSONObject("booking_defaults"));
		merge(json, b);
		JSONArray paid = json.getJSONArray("paid_salidas");
		for (String key : BOOKING_SERVER_KEYS) {
			json.remove(key);
		}
		JSONArray players = b.getJSONArray("players");
		JSONArray friends = new JSONArray();
		for (int i = 0; i < players.length(); i++) {
			JSONObject other = member(players.get(i));
			JSONObject c = a.customer(other);
			friends.put(obj("id", b.getLong("id") * 10000 + other.getLong("player_club_id"), "icon", c.opt("icon"), "name", c.opt("name"),
					"last_name", c.opt("last_name"), "hcp", c.opt("hcp"), "player_club_id", other.get("player_club_id")));
		}
		json.put("friends", friends);
		json.put("payed", contains(paid, salida(b, m)));
		JSONObject payer = b.isNull("payer") ? null : member(b.get("payer"));
		json.put("payer_name", payer == null ? "" : str(a.customer(payer), "name") + " " + str(a.customer(payer), "last_name"));
		json.put("golf_spain_payer_id", payer == null ? "" : str(payer, "client_code"));
		return json;
	}

	private static long salida(JSONObject b, JSONObject m) throws JSONException {
		JSONArray players = b.getJSONArray("players");
		for (int i = 0; i < players.length(); i++) {
			if (players.getLong(i) == m.getLong("player_club_id")) {
				return b.getLong("id") * 10 + i;
			}
		}
		return -1;
	}

	private boolean past(JSONObject b) throws JSONException {
		return LocalDateTime.parse(b.getString("date"), DATE_TIME).isBefore(LocalDateTime.now(MADRID));
	}

	private Object bookings(Req r, boolean history) throws JSONException {
		JSONObject m = a.member(r);
		JSONArray list = new JSONArray();
		for (JSONObject b : s.list("bookings")) {
			if (contains(b.getJSONArray("players"), m.getLong("player_club_id")) && past(b) == history) {
				list.put(bookingJson(b, m));
			}
		}
		JSONObject answer = obj("reservations", list, "player_code", m.get("client_code"));
		if (!history) {
			answer.put("cta_configuration", rows("cta_configuration", m.get("club_id"), "club_id"));
			JSONObject c = a.customer(m);
			answer.put("player_name", str(c, "name") + " " + str(c, "last_name"));
		}
		return answer;
	}

	private Object friendsBookings(Req r) throws JSONException {
		JSONObject m = a.member(r);
		List<Long> friends = friendIds(m);
		JSONArray list = new JSONArray();
		List<Long> seen = new ArrayList<>();
		for (JSONObject b : s.list("bookings")) {
			if (past(b) || b.getLong("club_id") != m.getLong("club_id") || contains(b.getJSONArray("players"), m.getLong("player_club_id"))) {
				continue;
			}
			boolean withFriend = false;
			JSONArray players = b.getJSONArray("players");
			for (int i = 0; i < players.length(); i++) {
				if (friends.contains(players.getLong(i))) {
					withFriend = true;
					if (!seen.contains(players.getLong(i))) {
						seen.add(players.getLong(i));
					}
				}
			}
			if (withFriend) {
				list.put(bookingJson(b, m));
			}
		}
		return obj("reservations", list, "total_reservations", list.length(), "total_friends", seen.size());
	}

	private Object availability(Req r) throws JSONException {
		JSONObject m = a.member(r);
		JSONObject b = booking(r, m);
		String url = "";
		for (JSONObject cta : s.list("cta_configuration")) {
			if (cta.getLong("club_id") == m.getLong("club_id") && cta.getInt("type") == 0) {
				url = cta.getString("action");
			}
		}
		return obj("available_places", Math.max(0, b.optInt("capacity", 4) - b.getJSONArray("players").length()), "make_reservation_url", url);
	}

	private Object leaveBooking(Req r) throws JSONException {
		JSONObject m = a.member(r);
		JSONObject b = booking(r, m);
		JSONObject json = bookingJson(b, m);
		if (!contains(b.getJSONArray("players"), m.getLong("player_club_id"))) {
			throw new ApiError("You are not in this booking");
		}
		if (!json.optBoolean("cancellable") || LocalDateTime.parse(json.getString("cancellation_deadline"), DATE_TIME).isBefore(LocalDateTime.now(MADRID))) {
			throw new ApiError("This booking can no longer be cancelled");
		}
		removeValue(b.getJSONArray("players"), m.getLong("player_club_id"));
		if (b.getJSONArray("players").length() == 0) {
			s.remove("bookings", b);
		}
		return obj("success", true);
	}

	/** A new booking for the player (b null), or a new date/route for one of theirs. */
	private Object saveBooking(Req r, JSONObject b) throws JSONException {
		JSONObject m = a.member(r);
		LocalDateTime date;
		try {
			date = LocalDateTime.parse(str(r.body, "date"), DATE_TIME);
		} catch (RuntimeException e) {
			throw new ApiError("Choose a date and time");
		}
		if (date.isBefore(LocalDateTime.now(MADRID))) {
			throw new ApiError("Choose a date in the future");
		}
		if (b == null) {
			b = obj("id", s.newId(), "club_id", m.get("club_id"), "players", new JSONArray().put(m.getLong("player_club_id")),
					"paid_salidas", new JSONArray(), "payer", null);
			s.add("bookings", b);
		} else if (!contains(b.getJSONArray("players"), m.getLong("player_club_id")) || !bookingJson(b, m).optBoolean("editable")) {
			throw new ApiError("This booking cannot be changed");
		}
		b.put("date", date.format(DATE_TIME));
		b.put("cancellation_deadline", date.minusDays(1).format(DATE_TIME));
		b.put("edition_deadline", date.minusDays(1).format(DATE_TIME));
		if (!str(r.body, "route").isEmpty()) {
			b.put("route", str(r.body, "route"));
		}
		return obj("success", true);
	}

	private Object checkinInfo(Req r) throws JSONException {
		JSONObject m = a.member(r);
		JSONObject b = booking(r, m);
		JSONObject json = bookingJson(b, m);
		JSONArray players = new JSONArray();
		double total = 0;
		JSONArray ids = b.getJSONArray("players");
		for (int i = 0; i < ids.length(); i++) {
			JSONObject other = member(ids.get(i));
			JSONObject c = a.customer(other);
			long salida = b.getLong("id") * 10 + i;
			boolean paid = contains(b.getJSONArray("paid_salidas"), salida);
			double greenFee = b.has("green_fee") ? b.getDouble("green_fee") : s.db.getJSONObject("booking_defaults").getDouble("green_fee");
			JSONArray services = b.has("services") ? b.getJSONArray("services") : s.db.getJSONObject("booking_defaults").getJSONArray("services");
			double player = greenFee;
			for (int k = 0; k < services.length(); k++) {
				player += services.getJSONObject(k).getDouble("imp") * services.getJSONObject(k).getInt("cant");
			}
			if (!paid) {
				total += player;
			}
			players.put(obj("id", other.getLong("player_club_id"), "idJugador", str(other, "client_code"), "idSalida", salida, "nombre", str(c, "name") + " " + str(c, "last_name"),
					"hora", b.getString("date").substring(11), "gf", "GF18", "gfdes", "Green fee 18 holes", "gfimp", greenFee, "cir", json.opt("route"),
					"paquete", 0, "bLiq", paid, "impTotaljug", player, "listaServicios", copy(services)));
		}
		JSONObject info = obj("importeTotal", total, "numJug", ids.length(), "bConjunta", false, "idReserva", b.getLong("id"), "cod", 0, "msg", "",
				"listaJugadores", players);
		return obj("self_checkin_info", info, "payment_methods_2", rows("payment_methods", m.get("club_id"), "club_id"));
	}

	private Object checkin(Req r) throws JSONException {
		JSONObject m = a.member(r);
		JSONObject b = booking(r, m);
		JSONArray wanted = r.body.optJSONArray("id_salidas");
		if (wanted == null || wanted.length() == 0) {
			throw new ApiError("Choose at least one player");
		}
		for (int i = 0; i < wanted.length(); i++) {
			long salida = wanted.getLong(i);
			if (salida / 10 != b.getLong("id") || salida % 10 >= b.getJSONArray("players").length()) {
				throw new ApiError("This player is not in the booking");
			}
			if (contains(b.getJSONArray("paid_salidas"), salida)) {
				throw new ApiError("Check-in was already done for this player");
			}
		}
		JSONObject effect = obj("kind", "checkin", "booking", b.getLong("id"), "salidas", wanted, "payer", m.get("player_club_id"));
		double amount = r.body.optDouble("amount", 0);
		String method = str(r.body, "payment_method");
		if (amount <= 0 || method.equals(";")) {
			apply(effect);
			return obj("success", true, "message", "Check-in done");
		}
		return pay(r, m, amount, method, effect, "Check-in done", "checkin");
	}

	// ---------------------------------------------------------------- billing

	/**
	 * Billing stand-in: method "3" answers the card page of a new session; any other method is
	 * charged at once. Either way the charge goes through only when billing is set to paid.
	 */
	private JSONObject pay(Req r, JSONObject m, double amount, String method, JSONObject effect, String okMessage, String marker) throws JSONException {
		boolean known = false;
		for (JSONObject pm : s.list("payment_methods")) {
			known |= pm.getLong("club_id") == m.getLong("club_id") && str(pm, "id").equals(method);
		}
		if (!known) {
			throw new ApiError("Choose a payment method");
		}
		effect.put("amount", amount);
		if (r.body.optBoolean("store_credit_card") && !r.body.has("credit_card_id")) {
			effect.put("store_card", m.get("player_club_id"));
		}
		if (method.equals("3")) {
			String token = s.randomDigits(12);
			effect.put("token", token);
			effect.put("marker", marker);
			s.add("card_sessions", effect);
			return obj("success", false, "url", s.baseUrl() + "/pay/" + token);
		}
		if (!s.isBillingPaid()) {
			return obj("success", false, "payment_status", 3, "message", "The payment was not accepted");
		}
		apply(effect);
		return obj("success", true, "payment_status", 2, "message", okMessage);
	}

	/** The card page /pay/{token}: it leads to .../{marker}_completed when billing is paid, else to .../{marker}_error. */
	String cardPageHtml(String token, String step) throws JSONException {
		JSONObject session = s.find("card_sessions", "token", token);
		if (session == null) {
			return null;
		}
		String marker = session.getString("marker");
		if (step.isEmpty()) {
			boolean ok = session.optBoolean("done");
			if (!ok && s.isBillingPaid()) {
				apply(session);
				session.put("done", true);
				ok = true;
			}
			String next = "/pay/" + token + "/" + marker + (ok ? "_completed" : "_error");
			return "<!DOCTYPE html><html><head><meta http-equiv=\"refresh\" content=\"0;url=" + next + "\"></head><body>Card payment</body></html>";
		}
		return "<!DOCTYPE html><html><body><p>" + (step.endsWith("_completed") ? "Payment completed" : "Payment not completed")
				+ "</p><script>setTimeout(function(){location.href=location.href+'#';},1000);</script></body></html>";
	}

	private void apply(JSONObject effect) throws JSONException {
		String kind = effect.getString("kind");
		if (kind.equals("checkin")) {
			JSONObject b = s.find("bookings", "id", effect.get("booking"));
			JSONArray salidas = effect.getJSONArray("salidas");
			for (int i = 0; b != null && i < salidas.length(); i++) {
				b.getJSONArray("paid_salidas").put(salidas.getLong(i));
				b.put("payer", effect.get("payer"));
			}
		} else if (kind.equals("tokens") || kind.equals("wallet")) {
			JSONObject m = member(effect.get("member"));
			if (kind.equals("tokens")) {
				m.put("tokens", m.optInt("tokens") + effect.getInt("units"));
			} else {
				m.put("wallet_balance", m.optDouble("wallet_balance") + effect.getDouble("units"));
			}
		} else if (kind.equals("request")) {
			s.find("payment_requests", "id", effect.get("request")).put("status", "paid");
		} else if (kind.equals("event")) {
			JSONArray ids = effect.getJSONArray("registrations");
			JSONObject e = s.find("events", "id", effect.get("event"));
			for (JSONObject reg : list(e.getJSONArray("registrations"))) {
				if (contains(ids, reg.getLong("id"))) {
					reg.put("paid", true);
				}
			}
		}
		if (effect.has("store_card")) {
			// Each stored card gets the same fixed brand, digits and expiry, whatever card was
			// paid with; a real billing service would record the card actually used.
			s.add("credit_cards", obj("id", s.newId(), "player_club_id", effect.get("store_card"), "brand", "VISA", "last4", "1111",
					"bin", "411111", "expire_month", "12", "expire_year", "2031", "prefered", false));
		}
	}

	private Object purchase(Req r, boolean tokens) throws JSONException {
		JSONObject m = a.member(r);
		JSONObject option = s.find(tokens ? "token_packages" : "recharge_bundles", "id", tokens ? r.body.optLong("package_id") : r.body.optLong("recharge_bundle_id"));
		if (option == null || option.getLong("club_id") != m.getLong("club_id")) {
			throw new ApiError("Choose one of the options");
		}
		double units = tokens ? option.getInt("token_amount") : option.getDouble("recharge_bundle_amount");
		double price = tokens ? option.getDouble("package_price") : option.getDouble("recharge_bundle_price");
		JSONObject effect = obj("kind", tokens ? "tokens" : "wallet", "member", m.get("player_club_id"), "units", units);
		JSONObject result = pay(r, m, price, str(r.body, "payment_method"), effect, "", "payment");
		if (result.has("url")) {
			return obj("url", result.get("url"));
		}
		if (!result.getBoolean("success")) {
			throw new ApiError(result.getString("message"));
		}
		return tokens ? obj("new_token_balance", m.optInt("tokens")) : obj("new_wallet_card_balance", m.optDouble("wallet_balance"));
	}

	private Object paymentRequest(Req r) throws JSONException {
		JSONObject m = a.member(r);
		JSONObject p = s.find("payment_requests", "id", r.body.optLong("id"));
		if (p == null || p.getLong("player_club_id") != m.getLong("player_club_id")) {
			throw new ApiError("This charge does not exist");
		}
		if (!p.getString("status").equals("pending")) {
			throw new ApiError("This charge was already answered");
		}
		if ("decline".equals(str(r.body, "action"))) {
			p.put("status", "declined");
			return obj("success", true, "payment_status", 3, "message", "You declined the charge");
		}
		return pay(r, m, p.getDouble("amount"), str(r.body, "payment_method"), obj("kind", "request", "request", p.get("id")), "The charge was made", "payment");
	}

	private Object payEvent(Req r) throws JSONException {
		JSONObject m = a.member(r);
		JSONObject e = myEvent(r, m);
		JSONArray items = r.body.optJSONArray("player_club_inscriptions");
		JSONArray ids = new JSONArray();
		for (int i = 0; items != null && i < items.length(); i++) {
			long id = items.getJSONObject(i).optLong("player_club_inscription_id");
			JSONObject reg = null;
			for (JSONObject x : list(e.getJSONArray("registrations"))) {
				if (x.getLong("id") == id && !x.optBoolean("paid") && x.getLong("by") == m.getLong("player_club_id")) {
					reg = x;
				}
			}
			if (reg == null) {
				throw new ApiError("This inscription has nothing to pay");
			}
			ids.put(id);
		}
		if (ids.length() == 0) {
			throw new ApiError("Choose an inscription to pay");
		}
		JSONObject result = pay(r, m, r.body.optDouble("amount"), str(r.body, "payment_method"),
				obj("kind", "event", "event", e.get("id"), "registrations", ids), "The inscription is paid", "payment");
		result.remove("payment_status");
		return result;
	}

	private Object deleteCard(Req r) throws JSONException {
		JSONObject m = a.member(r);
		JSONObject card = s.find("credit_cards", "id", r.p("card_id"));
		if (card == null || card.getLong("player_club_id") != m.getLong("player_club_id")) {
			throw new ApiError("This card does not exist");
		}
		s.remove("credit_cards", card);
		return obj("success", true);
	}

	// ---------------------------------------------------------------- events

	private JSONObject myEvent(Req r, JSONObject m) throws JSONException {
		JSONObject e = s.find("events", "id", r.p("tournament_id") != null ? r.p("tournament_id") : r.body.opt("tournament_id"));
		if (e == null || e.getLong("club_id") != m.getLong("club_id")) {
			throw new ApiError("This event does not exist");
		}
		return e;
	}

	private JSONObject eventJson(JSONObject e, JSONObject m) throws JSONException {
		JSONObject t = copy(s.db.getJSONObject("event_defaults"));
		merge(t, e);
		for (String key : EVENT_SERVER_KEYS) {
			t.remove(key);
		}
		t.put("string_date", shown(t.getString("date")));
		t.put("string_end_date", shown(t.getString("end_date")));
		long me = m.getLong("player_club_id");
		String code = str(m, "client_code");
		List<Long> friends = friendIds(m);
		JSONArray friendRows = new JSONArray();
		JSONArray pending = new JSONArray();
		int taken = 0;
		JSONObject mine = null;
		for (JSONObject reg : list(e.getJSONArray("registrations"))) {
			taken++;
			long pc = reg.getLong("player_club_id");
			if (pc == me) {
				mine = reg;
			}
			if (reg.optLong("by") == me && !reg.optBoolean("paid")) {
				JSONObject c = a.customer(member(pc));
				pending.put(obj("id", reg.getLong("id"), "name", str(c, "name") + " " + str(c, "last_name"), "me", pc == me,
						"active_partner", member(pc).optBoolean("active_partner"), "payment_limit_date_timestamp",
						LocalDate.parse(e.getString("date")).atStartOfDay(MADRID).toEpochSecond(), "payment_limit_date", e.getString("date")));
			}
			if (friends.contains(pc)) {
				JSONObject other = member(pc);
				JSONObject c = a.customer(other);
				friendRows.put(obj("id", e.getLong("id") * 10000 + pc, "icon", c.opt("icon"), "player_club_id", pc, "player_club_code", other.get("client_code"),
						"name", c.opt("name"), "last_name", c.opt("last_name"), "hcp", c.opt("hcp")));
			}
		}
		t.put("registered", mine != null);
		boolean quickSent = false;
		JSONArray quick = e.optJSONArray("quick_requests");
		for (int i = 0; quick != null && i < quick.length(); i++) {
			quickSent |= quick.getJSONObject(i).getLong("player_club_id") == me;
		}
		t.put("quick_inscription_completed", quickSent);
		t.put("registered_status", mine == null ? 0 : mine.getInt("state"));
		t.put("remaining_places", Math.max(0, t.optInt("places") - taken));
		t.put("friends", friendRows);
		t.put("pending_payments", pending);
		t.put("pending_payments_alert", pending.length() > 0);
		if (pending.length() > 0) {
			t.put("pending_payments_alert_timestamp", pending.getJSONObject(0).getLong("payment_limit_date_timestamp"));
		}
		for (String list : new String[]{"schedule", "sub_tournament"}) {
			for (JSONObject row : list(t.getJSONArray(list))) {
				row.put("me", code.equals(str(row, "player_club_code")));
			}
		}
		for (JSONObject c : list(t.getJSONArray("classification"))) {
			for (JSONObject row : list(c.getJSONArray("data"))) {
				row.put("me", code.equals(str(row, "player_club_code")));
			}
		}
		return t;
	}

	private boolean pastEvent(JSONObject e) throws JSONException {
		return LocalDate.parse(e.getString("date")).isBefore(LocalDate.now(MADRID));
	}

	private Object events(Req r, boolean past) throws JSONException {
		JSONObject m = a.member(r);
		JSONArray list = new JSONArray();
		for (JSONObject e : s.list("events")) {
			if (e.getLong("club_id") == m.getLong("club_id") && pastEvent(e) == past) {
				list.put(eventJson(e, m));
			}
		}
		return obj("tournaments", list);
	}

	private Object event(Req r) throws JSONException {
		JSONObject m = a.member(r);
		JSONObject e = myEvent(r, m);
		JSONObject t = eventJson(e, m);
		int available = 0;
		if (e.optInt("tournament_status") == 2000) {
			available = 1 + t.optInt("pro_inscription_maximum_other_inscriptions");
		}
		return obj("tournament", t, "registrations_available", available, "payment_methods", rows("payment_methods", m.get("club_id"), "club_id"));
	}

	private Object tournaments(Req r) throws JSONException {
		JSONObject m = a.member(r);
		JSONArray list = new JSONArray();
		for (JSONObject e : s.list("events")) {
			if (e.getLong("club_id") == m.getLong("club_id") && ("1".equals(r.p("show_old")) || !pastEvent(e))) {
				list.put(eventJson(e, m));
			}
		}
		return obj("tournaments", list);
	}

	private Object friendsEvents(Req r, boolean results) throws JSONException {
		JSONObject m = a.member(r);
		JSONArray list = new JSONArray();
		for (JSONObject e : s.list("events")) {
			if (e.getLong("club_id") == m.getLong("club_id") && pastEvent(e) == results) {
				JSONObject t = eventJson(e, m);
				if (t.getJSONArray("friends").length() > 0) {
					list.put(t);
				}
			}
		}
		return obj("tournaments", list);
	}

	private Object registrations(Req r) throws JSONException {
		JSONObject m = a.member(r);
		JSONObject e = myEvent(r, m);
		JSONArray list = new JSONArray();
		for (JSONObject reg : list(e.getJSONArray("registrations"))) {
			if (reg.optLong("by") == m.getLong("player_club_id") || reg.getLong("player_club_id") == m.getLong("player_club_id")) {
				JSONObject c = a.customer(member(reg.get("player_club_id")));
				boolean open = e.optInt("tournament_status") == 2000;
				list.put(obj("id", str(reg, "id"), "origin", "App", "name", c.opt("name"), "last_name", c.opt("last_name"), "couple", "",
						"date_string", reg.opt("date_string"), "state", reg.getInt("state"), "can_cancel", open, "can_update", open,
						"cancel_url", "", "update_url", s.baseUrl() + "/files/form.html", "open_external_browser", false,
						"details", new JSONArray().put(obj("name", "Paid", "value", reg.optBoolean("paid") ? "Yes" : "No"))));
			}
		}
		return obj("registrations", list);
	}

	private Object cancelInscription(Req r) throws JSONException {
		JSONObject m = a.member(r);
		for (JSONObject e : s.list("events")) {
			JSONArray regs = e.getJSONArray("registrations");
			for (int i = 0; i < regs.length(); i++) {
				JSONObject reg = regs.getJSONObject(i);
				if (str(reg, "id").equals(r.p("inscription_id")) && e.getLong("club_id") == m.getLong("club_id")
						&& (reg.optLong("by") == m.getLong("player_club_id") || reg.getLong("player_club_id") == m.getLong("player_club_id"))) {
					if (e.optInt("tournament_status") != 2000) {
						return obj("message", "Inscriptions are closed: please call the club to cancel");
					}
					regs.remove(i);
					return new JSONObject();
				}
			}
		}
		throw new ApiError("This inscription does not exist");
	}

	private void addRegistration(JSONObject e, long pc, long by, int state) throws JSONException {
		for (JSONObject reg : list(e.getJSONArray("registrations"))) {
			if (reg.getLong("player_club_id") == pc) {
				throw new ApiError("This player is already registered");
			}
		}
		e.getJSONArray("registrations").put(obj("id", s.newId(), "player_club_id", pc, "by", by, "state", state,
				"date_string", LocalDate.now(MADRID).toString(), "paid", false));
	}

	private void checkOpen(JSONObject e) throws JSONException {
		if (e.optInt("tournament_status") != 2000) {
			throw new ApiError("Inscriptions for this event are closed");
		}
	}

	private Object quickConfig(Req r) throws JSONException {
		JSONObject m = a.member(r);
		JSONObject e = myEvent(r, m);
		if (!e.has("quick_config")) {
			throw new ApiError("This event has no quick inscription");
		}
		return obj("quick_inscription", copy(e.getJSONObject("quick_config")));
	}

	private Object quickApply(Req r) throws JSONException {
		JSONObject m = a.member(r);
		JSONObject e = myEvent(r, m);
		JSONObject config = e.optJSONObject("quick_config");
		if (config == null) {
			throw new ApiError("This event has no quick inscription");
		}
		checkOpen(e);
		if (config.optBoolean("play_options_enabled") && !r.body.has("option")) {
			throw new ApiError("Choose when you want to play");
		}
		JSONArray friends = r.body.optJSONArray("friends");
		if (friends != null && friends.length() > config.optInt("friend_slots")) {
			throw new ApiError("Too many players");
		}
		// a request the club answers later: the event shows it as sent, not as an inscription
		JSONObject request = obj("player_club_id", m.getLong("player_club_id"), "option", r.body.opt("option"), "friends", friends, "other_request", r.body.opt("other_request"));
		if (!e.has("quick_requests")) {
			e.put("quick_requests", new JSONArray());
		}
		e.getJSONArray("quick_requests").put(request);
		return obj("success", true);
	}

	/** Opens the club's form for the players given; they stay pre-inscribed until the club confirms. */
	private Object proInscription(Req r) throws JSONException {
		JSONObject m = a.member(r);
		JSONObject e = myEvent(r, m);
		checkOpen(e);
		JSONArray ids = r.body.optJSONArray("player_club_ids");
		if (ids == null || ids.length() == 0) {
			ids = new JSONArray().put(m.getLong("player_club_id"));
		}
		for (int i = 0; i < ids.length(); i++) {
			addRegistration(e, ids.getLong(i), m.getLong("player_club_id"), 8);
		}
		return obj("jot_form_url", s.baseUrl() + "/files/form.html?event=" + e.get("id"), "open_external_browser", false);
	}

	private JSONObject customerRow(JSONObject other, long relationship) throws JSONException {
		JSONObject c = a.customer(other);
		return obj("id", other.get("player_club_id"), "relationship_id", relationship, "name", c.opt("name"), "last_name", c.opt("last_name"), "icon", c.opt("icon"));
	}

	private Object registerInstructions(Req r) throws JSONException {
		JSONObject m = a.member(r);
		myEvent(r, m);
		JSONArray customers = new JSONArray();
		for (long pc : friendIds(m)) {
			customers.put(customerRow(member(pc), 1));
		}
		return obj("show_search_engine", true, "show_option_to_register_non_user", true, "customers", customers);
	}

	private Object searchCustomers(Req r) throws JSONException {
		JSONObject m = a.member(r);
		myEvent(r, m);
		String search = plain(str(r.body, "search"));
		if (search.length() < 3) {
			throw new ApiError("Type at least three letters");
		}
		JSONArray customers = new JSONArray();
		for (JSONObject other : s.list("members")) {
			JSONObject c = a.customer(other);
			if (other.getLong("club_id") == m.getLong("club_id") && other.getLong("player_club_id") != m.getLong("player_club_id")
					&& plain(str(c, "name") + " " + str(c, "last_name")).contains(search)) {
				customers.put(customerRow(other, 0));
			}
		}
		return obj("customers", customers);
	}

	private Object registerOthers(Req r) throws JSONException {
		JSONObject m = a.member(r);
		JSONObject e = s.find("events", "id", r.body.optLong("event_id"));
		if (e == null || e.getLong("club_id") != m.getLong("club_id")) {
			throw new ApiError("This event does not exist");
		}
		checkOpen(e);
		JSONArray ids = r.body.optJSONArray("player_club_ids");
		for (int i = 0; ids != null && i < ids.length(); i++) {
			long pc = ids.getLong(i);
			if (pc != 0) {
				JSONObject other = member(pc);
				if (other == null || other.getLong("club_id") != m.getLong("club_id")) {
					throw new ApiError("This player is not a member of the club");
				}
				addRegistration(e, pc, m.getLong("player_club_id"), 8);
			}
		}
		return obj("jot_form_url", s.baseUrl() + "/files/form.html?event=" + e.get("id"), "open_external_browser", false);
	}

	private Object filters(Req r) throws JSONException {
		JSONObject m = a.member(r);
		JSONArray types = new JSONArray();
		for (JSONObject t : list(s.db.getJSONObject("profile_options").getJSONArray("tournament_types_parent"))) {
			types.put(obj("id", t.get("id"), "name", t.get("name"), "icon", s.baseUrl() + "/files/icon.png"));
		}
		JSONArray mine = m.optJSONArray("tournament_filter");
		return obj("tournament_type_parent", types, "player_club", obj("tournament_type_parent", mine == null ? new JSONArray() : copy(mine)));
	}

	// ---------------------------------------------------------------- social

	private List<Long> friendIds(JSONObject m) throws JSONException {
		List<Long> ids = new ArrayList<>();
		long me = m.getLong("player_club_id");
		for (JSONObject f : s.list("friend_requests")) {
			if (!f.isNull("accepted_date") && !f.optBoolean("is_rejected")) {
				if (f.getLong("from") == me) {
					ids.add(f.getLong("to"));
				} else if (f.getLong("to") == me) {
					ids.add(f.getLong("from"));
				}
			}
		}
		return ids;
	}

	private JSONObject relation(long me, long other) throws JSONException {
		for (JSONObject f : s.list("friend_requests")) {
			if (!f.optBoolean("is_rejected") && ((f.getLong("from") == me && f.getLong("to") == other) || (f.getLong("from") == other && f.getLong("to") == me))) {
				return f;
			}
		}
		return null;
	}

	private JSONObject friendJson(JSONObject other, JSONObject request) throws JSONException {
		JSONObject c = a.customer(other);
		JSONObject pc = other.optJSONObject("player_club");
		JSONObject f = obj("id", other.get("player_club_id"), "icon", c.opt("icon"), "name", c.opt("name"), "lastname", c.opt("last_name"),
				"last_name", c.opt("last_name"), "hcp", c.opt("hcp"), "social_module_enabled", pc != null && pc.optBoolean("social_module_enabled"));
		if (request != null) {
			f.put("friend_request_id", request.get("id"));
			f.put("player_club_creator_id", request.get("from"));
			f.put("request_date", request.opt("request_date"));
			f.put("accepted_date", request.opt("accepted_date"));
			f.put("cancellation_date", JSONObject.NULL);
			f.put("is_rejected", false);
			f.put("is_disconnected", false);
		}
		return f;
	}

	private Object friends(Req r) throws JSONException {
		JSONObject m = a.member(r);
		long me = m.getLong("player_club_id");
		JSONArray list = new JSONArray();
		for (JSONObject f : s.list("friend_requests")) {
			boolean mine = (f.getLong("from") == me && !f.optBoolean("hidden_by_sender")) || (f.getLong("to") == me && !f.optBoolean("hidden"));
			if (mine && !f.optBoolean("is_rejected")) {
				list.put(friendJson(member(f.getLong("from") == me ? f.get("to") : f.get("from")), f));
			}
		}
		return obj("friends", list);
	}

	private Object searchFriends(Req r) throws JSONException {
		JSONObject m = a.member(r);
		long me = m.getLong("player_club_id");
		String search = plain(str(r.body, "search"));
		JSONArray list = new JSONArray();
		for (JSONObject other : s.list("members")) {
			if (other.getLong("club_id") != m.getLong("club_id") || other.getLong("player_club_id") == me || other.optBoolean("deleted")) {
				continue;
			}
			JSONObject request = relation(me, other.getLong("player_club_id"));
			JSONObject c = a.customer(other);
			boolean social = other.optJSONObject("player_club") != null && other.getJSONObject("player_club").optBoolean("social_module_enabled");
			if (search.isEmpty() ? request != null : social && plain(str(c, "name") + " " + str(c, "last_name")).contains(search)) {
				list.put(friendJson(other, request));
			}
		}
		return obj("friends", list);
	}

	private Object sendRequest(Req r) throws JSONException {
		JSONObject m = a.member(r);
		long me = m.getLong("player_club_id");
		JSONObject other = member(r.p("target"));
		if (other == null || other.getLong("club_id") != m.getLong("club_id") || other.getLong("player_club_id") == me) {
			throw new ApiError("This player cannot be found");
		}
		if (relation(me, other.getLong("player_club_id")) != null) {
			throw new ApiError("You are already connected with this player");
		}
		s.add("friend_requests", obj("id", s.newId(), "from", me, "to", other.get("player_club_id"), "request_date", LocalDate.now(MADRID).toString(),
				"accepted_date", null, "is_rejected", false, "hidden", false));
		return obj("result", true);
	}

	private Object friendAction(Req r, String action) throws JSONException {
		JSONObject m = a.member(r);
		long me = m.getLong("player_club_id");
		JSONObject f = s.find("friend_requests", "id", r.p("request_id"));
		if (f == null || (f.getLong("from") != me && f.getLong("to") != me)) {
			throw new ApiError("This request does not exist anymore");
		}
		boolean received = f.getLong("to") == me;
		boolean pending = f.isNull("accepted_date");
		if (action.equals("accept") && received && pending) {
			f.put("accepted_date", LocalDate.now(MADRID).toString());
		} else if (action.equals("reject") && received && pending) {
			f.put("is_rejected", true);
		} else if (action.equals("hide") && received && pending) {
			f.put("hidden", true);
		} else if (action.equals("hide") && pending) {
			// the app offers "hide" on the requests it sent that are still pending
			f.put("hidden_by_sender", true);
		} else if ((action.equals("delete") && !received && pending) || (action.equals("disconnect") && !pending)) {
			s.remove("friend_requests", f);
		} else {
			throw new ApiError("This request cannot be changed");
		}
		return obj("result", true);
	}

	private Object buzzes(Req r) throws JSONException {
		JSONObject m = a.member(r);
		List<Long> friends = friendIds(m);
		JSONArray list = new JSONArray();
		for (JSONObject b : s.list("buzzes")) {
			if (friends.contains(b.getLong("player_club_id"))) {
				list.put(copy(b));
			}
		}
		return obj("buzzes", list);
	}

	private Object sendBuzz(Req r) throws JSONException {
		JSONObject m = a.member(r);
		if (!r.p("type").equals("1") && !r.p("type").equals("2")) {
			throw new ApiError("Unknown buzz");
		}
		JSONObject c = a.customer(m);
		s.add("buzzes", obj("id", s.newId(), "player_club_id", m.get("player_club_id"), "buzz_type_id", r.p("type"), "icon", c.opt("icon"),
				"name", c.opt("name"), "last_name", c.opt("last_name"), "date", LocalDateTime.now(MADRID).format(DATE_TIME)));
		return obj("result", true);
	}

	// ---------------------------------------------------------------- notifications, points

	private Object notifications(Req r) throws JSONException {
		JSONObject m = a.member(r);
		long from = Long.parseLong(r.p("from_date").isEmpty() ? "0" : r.p("from_date"));
		long max = from;
		JSONArray regular = new JSONArray();
		JSONArray social = new JSONArray();
		JSONArray unread = new JSONArray();
		Object outstanding = JSONObject.NULL;
		for (JSONObject n : s.list("notifications")) {
			if (n.getLong("player_club_id") != m.getLong("player_club_id")) {
				continue;
			}
			long sent = LocalDateTime.parse(n.getString("sent_date"), DATE_TIME).atZone(MADRID).toEpochSecond();
			max = Math.max(max, sent);
			JSONObject data = copy(n.getJSONObject("data"));
			data.put("club_id", str(n, "club_id"));
			data.put("id_sent_notification", str(n, "id"));
			data.put("notification_read", n.optBoolean("read"));
			if (n.has("payment")) {
				data.put("payment_status", s.find("payment_requests", "id", n.get("payment")).getString("status"));
			}
			JSONObject json = obj("id", n.get("id"), "sent_date", n.get("sent_date"), "sent_date_seconds", n.getString("sent_date") + ":00",
					"sent_date_string", n.getString("sent_date").substring(0, 10), "data", data);
			if (!n.optBoolean("read")) {
				unread.put(str(n, "id"));
			}
			if (n.optBoolean("outstanding")) {
				outstanding = json;
			} else if (sent > from) {
				(n.optBoolean("social") ? social : regular).put(json);
			}
		}
		return obj("max_sent_date_timestamp", max, "notifications", regular, "social_notifications", social,
				"outstanding_notifications", outstanding, "unread_notifications", unread);
	}

	private Object readNotifications(Req r) throws JSONException {
		JSONObject m = a.member(r);
		JSONArray ids = r.body.optJSONArray("id");
		for (int i = 0; ids != null && i < ids.length(); i++) {
			JSONObject n = s.find("notifications", "id", ids.getString(i));
			if (n != null && n.getLong("player_club_id") == m.getLong("player_club_id")) {
				n.put("read", r.body.optBoolean("notification_read", true));
			}
		}
		return obj("result", true);
	}

	private Object points(Req r) throws JSONException {
		JSONObject m = a.member(r);
		JSONObject config = null;
		for (JSONObject c : s.list("points_config")) {
			if (c.getLong("club_id") == m.getLong("club_id")) {
				config = c;
			}
		}
		if (config == null || !a.club(m.get("club_id")).optBoolean("app_section_points_enabled")) {
			throw new ApiError("The points programme is not active at this club");
		}
		JSONObject answer = copy(config);
		answer.remove("club_id");
		JSONArray entries = new JSONArray();
		int total = 0;
		for (JSONObject p : s.list("points")) {
			if (p.getLong("player_club_id") == m.getLong("player_club_id")) {
				total += p.getInt("points");
				JSONObject row = copy(p);
				row.remove("player_club_id");
				row.remove("viewed");
				entries.put(row);
				p.put("viewed", true);
			}
		}
		answer.put("total_points", total);
		answer.put("points", entries);
		return answer;
	}

	// ---------------------------------------------------------------- vouchers

	private JSONObject voucherJson(JSONObject v) throws JSONException {
		JSONObject o = s.find("offers", "offer_id", v.get("offer_id"));
		JSONObject json = copy(o);
		json.remove("club_id");
		json.remove("qr_code_id");
		json.remove("valid_days");
		json.put("id", v.get("id"));
		json.put("capturing_datetime_string", shown(v.getString("capturing_date")));
		json.put("expiration_datetime_string", shown(v.getString("expiration_date")));
		json.put("additional_datetime_string", "");
		String status = str(v, "status");
		if (status.equals("current") && LocalDate.parse(v.getString("expiration_date")).isBefore(LocalDate.now(MADRID))) {
			status = "expired";
		}
		int cta = status.equals("current") ? 1 : status.equals("used") ? 2 : 3;
		json.put("cta_type", cta);
		json.put("cta_enabled", cta == 1);
		json.put("main_cta_type", cta);
		json.put("main_cta_enabled", cta == 1);
		json.put("cta_text", cta == 1 ? "Redeem" : cta == 2 ? "Used" : "Expired");
		json.put("main_cta_text", json.get("cta_text"));
		return json;
	}

	private Object vouchers(Req r, boolean past) throws JSONException {
		JSONObject m = a.member(r);
		JSONArray list = new JSONArray();
		for (JSONObject v : s.list("vouchers")) {
			if (v.getLong("player_club_id") == m.getLong("player_club_id")) {
				JSONObject json = voucherJson(v);
				if ((json.getInt("cta_type") != 1) == past) {
					list.put(json);
				}
			}
		}
		return obj("vouchers", list);
	}

	private JSONObject myVoucher(Req r) throws JSONException {
		JSONObject m = a.member(r);
		JSONObject v = s.find("vouchers", "id", r.p("voucher_id"));
		if (v == null || v.getLong("player_club_id") != m.getLong("player_club_id")) {
			throw new ApiError("This voucher does not exist");
		}
		return v;
	}

	private static JSONObject popup(String title, String body) throws JSONException {
		return obj("confirmation_popup_title", title, "confirmation_popup_body", body,
				"confirmation_popup_main_cta_text", "OK", "confirmation_popup_secondary_cta_text", "");
	}

	private Object redeem(Req r) throws JSONException {
		JSONObject v = myVoucher(r);
		if (voucherJson(v).getInt("cta_type") != 1) {
			throw new ApiError("This voucher can no longer be redeemed");
		}
		v.put("status", "used");
		return popup("Voucher redeemed", "Show this screen at the club.");
	}

	private Object generateVoucher(Req r) throws JSONException {
		JSONObject m = a.member(r);
		JSONObject o = s.find("offers", "offer_id", r.p("offer_id"));
		if (o == null || o.getLong("club_id") != m.getLong("club_id") || !str(o, "promotion_location_id").equals(r.p("promotion_location_id"))) {
			throw new ApiError("This promotion does not exist");
		}
		if (o.optInt("cta_type") != 1) {
			throw new ApiError("This promotion gives no voucher");
		}
		for (JSONObject v : s.list("vouchers")) {
			if (v.getLong("player_club_id") == m.getLong("player_club_id") && v.getLong("offer_id") == o.getLong("offer_id")
					&& voucherJson(v).getInt("cta_type") == 1) {
				throw new ApiError("You already have this voucher");
			}
		}
		LocalDate today = LocalDate.now(MADRID);
		s.add("vouchers", obj("id", s.newId(), "player_club_id", m.get("player_club_id"), "offer_id", o.get("offer_id"), "status", "current",
				"capturing_date", today.toString(), "expiration_date", today.plusDays(o.optInt("valid_days", 30)).toString()));
		return popup("Voucher added", "You will find it among your vouchers.");
	}

	private Object unlockQr(Req r) throws JSONException {
		JSONObject m = a.member(r);
		JSONObject o = s.find("offers", "qr_code_id", str(r.body, "qr_code_id").trim());
		if (o == null || o.getLong("club_id") != m.getLong("club_id")) {
			throw new ApiError("This QR code does not unlock any promotion");
		}
		JSONObject json = copy(o);
		json.remove("club_id");
		json.remove("qr_code_id");
		json.remove("valid_days");
		json.put("id", 800000 + o.getLong("offer_id"));
		json.put("decoded_promotion_content", str(r.body, "qr_code_id").trim());
		return json;
	}

	// ---------------------------------------------------------------- links, contact, licence

	private Object links(JSONObject m) throws JSONException {
		JSONArray list = new JSONArray();
		JSONArray favourites = m.optJSONArray("favourite_links");
		for (JSONObject l : s.list("links")) {
			if (l.getLong("club_id") == m.getLong("club_id")) {
				JSONObject json = copy(l);
				json.remove("club_id");
				json.put("outstanding", favourites != null && contains(favourites, l.getLong("id")));
				list.put(json);
			}
		}
		return obj("links", list);
	}

	private Object toggleFavourite(Req r) throws JSONException {
		JSONObject m = a.member(r);
		JSONObject l = s.find("links", "id", r.p("link_id"));
		if (l == null || l.getLong("club_id") != m.getLong("club_id")) {
			throw new ApiError("This service does not exist");
		}
		if (!m.has("favourite_links")) {
			m.put("favourite_links", new JSONArray());
		}
		JSONArray favourites = m.getJSONArray("favourite_links");
		if (!removeValue(favourites, l.getLong("id"))) {
			favourites.put(l.getLong("id"));
		}
		return links(m);
	}

	private Object contactData(Req r) throws JSONException {
		JSONObject m = a.member(r);
		for (JSONObject c : s.list("contact_data")) {
			if (c.getLong("club_id") == m.getLong("club_id")) {
				JSONObject json = copy(c);
				json.remove("club_id");
				return json;
			}
		}
		throw new ApiError("This club has no contact data");
	}

	private Object contact(Req r) throws JSONException {
		JSONObject m = a.member(r);
		String message = str(r.body, "message").trim();
		if (message.isEmpty()) {
			throw new ApiError("Please write a message");
		}
		JSONArray photos = new JSONArray();
		JSONArray sent = r.body.optJSONArray("contact_photos");
		for (int i = 0; sent != null && i < sent.length(); i++) {
			String url = s.storeUpload(str(sent.getJSONObject(i), "file"));
			if (url == null) {
				throw new ApiError("A photo could not be read");
			}
			photos.put(url);
		}
		s.add("contact_messages", obj("id", s.newId(), "player_club_id", m.get("player_club_id"), "message", message, "photos", photos,
				"date", LocalDateTime.now(MADRID).format(DATE_TIME)));
		return obj("message", "Thank you. The club has received your message.");
	}

	private JSONObject licenceType(Req r, JSONObject m) throws JSONException {
		JSONObject t = s.find("digital_license_types", "id", r.p("type_id"));
		if (t == null || t.getLong("club_id") != m.getLong("club_id") || !t.optBoolean("enabled")) {
			throw new ApiError("This key is not available");
		}
		if (t.optBoolean("needs_location") && !r.body.has("latitude")) {
			throw new ApiError("Your location is needed to use this key");
		}
		return t;
	}

	private Object licence(Req r) throws Exception {
		JSONObject m = a.member(r);
		licenceType(r, m);
		keyUsed(r, m);
		JSONObject c = a.customer(m);
		String now = LocalDateTime.now(MADRID).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
		return obj("date", now, "qr", code(m.get("player_club_id") + "|" + r.p("type_id") + "|" + now), "player_name", c.opt("name"),
				"player_surnames", c.opt("last_name"), "player_code", m.get("client_code"),
				"active_partner", m.optBoolean("active_partner") ? "Member" : "Guest", "analytics_name", "licence");
	}

	/** The club's log of used keys (a licence code shown, a door opened), with where the member stood. */
	private void keyUsed(Req r, JSONObject m) throws JSONException {
		s.add("key_uses", obj("player_club_id", m.get("player_club_id"), "type_id", r.p("type_id"), "latitude", r.body.opt("latitude"),
				"longitude", r.body.opt("longitude"), "date", LocalDateTime.now(MADRID).format(DATE_TIME)));
	}

	/** A PNG (Base64) of a 21x21 pattern drawn from the text's hash: the stand-in for the access code image. */
	private static String code(String text) throws Exception {
		byte[] hash = java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
		int n = 21;
		int scale = 8;
		BufferedImage img = new BufferedImage(n * scale, n * scale, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < n; y++) {
			for (int x = 0; x < n; x++) {
				int bit = (y * n + x) % (hash.length * 8);
				boolean corner = (x < 7 && y < 7) || (x >= n - 7 && y < 7) || (x < 7 && y >= n - 7);
				boolean dark = corner ? (Math.max(Math.abs(x % (n - 7) - 3), Math.abs(y % (n - 7) - 3)) != 2)
						: ((hash[bit / 8] >> (bit % 8)) & 1) == 1;
				for (int dy = 0; dy < scale; dy++) {
					for (int dx = 0; dx < scale; dx++) {
						img.setRGB(x * scale + dx, y * scale + dy, dark ? Color.BLACK.getRGB() : Color.WHITE.getRGB());
					}
				}
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return Base64.getEncoder().encodeToString(out.toByteArray());
	}

	private Object licenceStep(Req r, int step) throws JSONException {
		JSONObject m = a.member(r);
		JSONObject t = licenceType(r, m);
		int flow = t.optInt("digital_license_flow");
		int price = t.optInt("price", 0);
		if (flow == 3) {
			keyUsed(r, m);
			return obj("tokens", m.optInt("tokens"), "price", 0, "inapp_token_sale", false, "message", "The door is open");
		}
		if (flow != 2) {
			throw new ApiError("This key has no steps");
		}
		if (step == 2) {
			if (m.optInt("tokens") < price) {
				throw new ApiError("You do not have enough tokens");
			}
			m.put("tokens", m.optInt("tokens") - price);
			return obj("tokens", m.optInt("tokens"), "price", price, "inapp_token_sale", true, "message", "Your balls are ready");
		}
		return obj("tokens", m.optInt("tokens"), "price", price, "inapp_token_sale", true,
				"message", m.optInt("tokens") >= price ? "You have " + m.optInt("tokens") + " tokens" : "You do not have enough tokens");
	}

	// ---------------------------------------------------------------- helpers

	/** A date as the app shows it: 2026-12-22 becomes 22/12/2026. */
	private static String shown(String isoDate) {
		return LocalDate.parse(isoDate).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
	}

	private JSONObject member(Object playerClubId) throws JSONException {
		return s.find("members", "player_club_id", playerClubId);
	}

	/** Copies of the rows of a section whose key equals the value, without that key and the others named. */
	private JSONArray rows(String section, Object value, String key, String... drop) throws JSONException {
		JSONArray result = new JSONArray();
		for (JSONObject row : s.list(section)) {
			if (str(row, key).equals(String.valueOf(value))) {
				JSONObject json = copy(row);
				json.remove(key);
				for (String d : drop) {
					json.remove(d);
				}
				result.put(json);
			}
		}
		return result;
	}

	private static void merge(JSONObject into, JSONObject from) throws JSONException {
		JSONArray names = from.names();
		for (int i = 0; names != null && i < names.length(); i++) {
			into.put(names.getString(i), copyValue(from.get(names.getString(i))));
		}
	}

	private static Object copyValue(Object value) throws JSONException {
		if (value instanceof JSONObject) {
			return copy((JSONObject) value);
		}
		if (value instanceof JSONArray) {
			return copy((JSONArray) value);
		}
		return value;
	}

	private static List<JSONObject> list(JSONArray array) throws JSONException {
		List<JSONObject> result = new ArrayList<>();
		for (int i = 0; i < array.length(); i++) {
			result.add(array.getJSONObject(i));
		}
		return result;
	}

	private static boolean contains(JSONArray array, long value) throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			if (array.getLong(i) == value) {
				return true;
			}
		}
		return false;
	}

	private static boolean removeValue(JSONArray array, long value) throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			if (array.getLong(i) == value) {
				array.remove(i);
				return true;
			}
		}
		return false;
	}
}
