// Stand-in for the backend's sign-in, account and profile services (part of the backend stand-in).
package stubserver;

import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

import static stubserver.StubServer.copy;
import static stubserver.StubServer.md5;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

/**
 * Sign-up and activation (identity checked against the members of the data file, the SMS written
 * to the server's log), the AUTH check every later request goes through, the club directory and
 * configuration, and the player's profile and settings.
 */
class AccountServices {

	static final String USER_INVALID = "1000";
	private static final int MAX_CODE_ATTEMPTS = 3;
	private static final String[] CLUB_SERVER_KEYS = {"menu", "published", "start_view", "splash_duration"};

	private final StubServer s;

	AccountServices(StubServer server) {
		this.s = server;
	}

	void register() {
		s.on("GET", "v2", "getAccountDirectory.json", this::accountDirectory);
		s.on("GET", "v2", "getLegalUrls.json", r -> copy(s.db.getJSONObject("legal")));
		s.on("GET", "v2", "getSponsorInfo.json", r -> copy(s.db.getJSONObject("sponsor")));
		s.on("GET", "v1", "splash.json", this::accountDirectory);
		s.on("GET", "v2", "accounts/{club_id}/getAccountConfiguration.json", this::accountConfiguration);
		s.on("GET", "v2", "accounts/{club_id}/{player_locale}/getSplash.json", this::splashDetail);
		s.on("GET", "v2", "accounts/{club_id}/{player_locale}/getStartViewCreativity.json", this::startView);

		s.on("POST", "v2", "customers/validateIdentity.json", this::validateIdentity);
		s.on("POST", "v2", "customers/{player_club_id}/requestActivationKey.json", this::requestActivationKey);
		s.on("POST", "v2", "customers/{player_club_id}/validateActivationKey.json", this::validateActivationKey);
		s.on("GET", "v2", "customers/{player_id}/getActivatedAccounts.json", this::activatedAccounts);

		s.on("GET", "v1", "player/{player_club_id}/profile.json", this::getProfile);
		s.on("POST", "v1", "player/{player_club_id}/profile.json", this::postProfile);
		s.on("GET", "v1", "avatar/images/{player_club_id}/list.json", r -> {
			member(r);
			return obj("avatar_images", copy(s.db.getJSONArray("avatars")));
		});
		s.on("POST", "v1", "player/{player_club_id}/hcp.json", this::handicap);
		s.on("GET", "v1", "player/{player_club_id}/notifications.json", this::subscribed);
		s.on("POST", "v1", "player/{player_club_id}/notifications.json", this::updateSubscribed);
		s.on("POST", "v1", "player/{player_club_id}/{full_delete}/delete.json", this::deleteAccount);
		s.on("POST", "v1", "player/{player_club_id}/changefirebasecode.json", r -> {
			device(r, false).put("firebase_token", r.body.opt("firebase_token") == null ? JSONObject.NULL : r.body.opt("firebase_token"));
			member(r);
			return obj("result", true);
		});
		s.on("POST", "v1", "device/{player_club_id}/enable.json", r -> {
			JSONObject m = member(r);
			m.put("notifications_enabled", r.body.optBoolean("notifications_enabled"));
			return obj("result", true);
		});
		s.on("POST", "v1", "player/{player_club_id}/create_action.json", r -> {
			JSONObject m = member(r);
			m.put("actions", m.optInt("actions") + 1);
			m.put("last_action", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
			return obj("success", true, "result", true);
		});
	}

	// ---------------------------------------------------------------- identity

	/**
	 * The device named by the AUTH header, when its secret matches: the activation key once
	 * activated, or (registration steps only) the temporary code from validateIdentity.
	 */
	JSONObject device(Req r, boolean registration) throws JSONException {
		JSONObject d = r.authDevice == null ? null : s.find("devices", "device_id", r.authDevice);
		if (d == null) {
			throw new ApiError("This device is not registered", USER_INVALID, false);
		}
		String code = r.authCode == null ? "" : r.authCode.toLowerCase();
		boolean ok = d.optBoolean("activated") && code.equals(md5(str(d, "key")));
		if (!ok && registration) {
			ok = code.equals(md5(str(d, "temp_code")));
		}
		if (!ok) {
			throw new ApiError("Your session is no longer valid", USER_INVALID, false);
		}
		return d;
	}

	/** The membership named by {player_club_id}, checked against the AUTH device's accounts. */
	JSONObject member(Req r) throws JSONException {
		return member(r, device(r, false));
	}

	private JSONObject member(Req r, JSONObject device) throws JSONException {
		String pc = r.p("player_club_id");
		JSONObject m = s.find("members", "player_club_id", pc);
		if (m == null || m.optBoolean("deleted") || !contains(device.getJSONArray("player_clubs"), pc)) {
			throw new ApiError("This account does not exist anymore", USER_INVALID, false);
		}
		return m;
	}

	JSONObject customer(JSONObject member) throws JSONException {
		return s.find("customers", "id", member.get("customer_id"));
	}

	JSONObject club(Object clubId) throws JSONException {
		return s.find("clubs", "id", clubId);
	}

	private Object validateIdentity(Req r) throws JSONException {
		JSONObject club = club(r.body.optLong("club_id", -1));
		if (club == null) {
			throw new ApiError("Please choose your club");
		}
		String code = str(r.body, "client_code").trim();
		String surname = plain(str(r.body, "last_name"));
		JSONObject member = null;
		for (JSONObject m : s.list("members")) {
			if (m.getLong("club_id") == club.getLong("id") && str(m, "client_code").equalsIgnoreCase(code)) {
				String last = plain(str(customer(m), "last_name"));
				if (!surname.isEmpty() && (last.equals(surname) || last.startsWith(surname + " "))) {
					member = m;
				}
			}
		}
		if (member == null) {
			throw new ApiError("The client code and surname do not match any member of " + str(club, "name"));
		}
		String pc = str(member, "player_club_id");
		JSONObject customer = customer(member);
		JSONObject player = obj("id", customer.getLong("id"), "name", customer.opt("name"),
				"last_name", customer.opt("last_name"), "email", customer.opt("email"),
				"contact_phone", customer.opt("contact_phone"));
		String deviceId = str(r.body, "device_id");
		JSONObject answer = obj("player_club_id", pc, "player", player);
		JSONObject device;
		if (!deviceId.isEmpty()) {
			// Another club for an activated device: it keeps its secret.
			device = s.find("devices", "device_id", deviceId);
			if (device == null || !device.optBoolean("activated")) {
				throw new ApiError("This device is not registered");
			}
			if (device.getLong("customer_id") != customer.getLong("id")) {
				throw new ApiError("This membership belongs to another person");
			}
		} else {
			String temp = s.randomDigits(10);
			device = obj("device_id", "D" + s.newId() + s.randomDigits(6), "customer_id", customer.getLong("id"),
					"temp_code", temp, "activated", false, "player_clubs", new JSONArray());
			s.add("devices", device);
			answer.put("sms_code", temp);
		}
		if (!contains(device.getJSONArray("player_clubs"), pc)) {
			device.getJSONArray("player_clubs").put(pc);
		}
		member.put("deleted", false);
		answer.put("device_id", device.getString("device_id"));
		return answer;
	}

	private Object requestActivationKey(Req r) throws JSONException {
		JSONObject d = device(r, true);
		JSONObject m = member(r, d);
		String mobile = str(r.body, "mobile").trim();
		if (mobile.isEmpty()) {
			throw new ApiError("Please enter your mobile phone number");
		}
		JSONObject customer = customer(m);
		JSONObject p = r.body.optJSONObject("player");
		for (String key : new String[]{"name", "last_name", "email"}) {
			if (p != null && !str(p, key).trim().isEmpty()) {
				customer.put(key, str(p, key).trim());
			}
		}
		customer.put("contact_phone", mobile);
		String key = s.randomDigits(6);
		d.put("pending_key", key);
		d.put("attempts", 0);
		s.sendSms(mobile, "Your activation code is " + key);
		return obj("result", true);
	}

	private Object validateActivationKey(Req r) throws JSONException {
		JSONObject d = device(r, true);
		member(r, d);
		String pending = str(d, "pending_key");
		if (pending.isEmpty()) {
			throw new ApiError("Your code has expired. We are sending you a new one", "0", true);
		}
		if (!str(r.body, "sms_code").equalsIgnoreCase(md5(pending))) {
			int attempts = d.optInt("attempts") + 1;
			d.put("attempts", attempts);
			if (attempts >= MAX_CODE_ATTEMPTS) {
				d.remove("pending_key");
				throw new ApiError("Too many wrong codes. We are sending you a new one", "0", true);
			}
			throw new ApiError("The activation code is not correct", "0", false);
		}
		d.put("key", pending);
		d.put("activated", true);
		d.remove("pending_key");
		d.put("firebase_token", r.body.opt("firebase_token") == null ? JSONObject.NULL : r.body.opt("firebase_token"));
		return obj("result", true);
	}

	private Object activatedAccounts(Req r) throws JSONException {
		JSONObject d = device(r, false);
		if (!str(d, "customer_id").equals(r.p("player_id"))) {
			throw new ApiError("This account does not exist anymore", USER_INVALID, false);
		}
		JSONArray clubs = new JSONArray();
		JSONArray pcs = d.getJSONArray("player_clubs");
		for (int i = 0; i < pcs.length(); i++) {
			JSONObject m = s.find("members", "player_club_id", pcs.getString(i));
			if (m == null || m.optBoolean("deleted")) {
				continue;
			}
			JSONObject club = club(m.get("club_id"));
			JSONObject row = obj("id", str(club, "id"), "name", club.opt("name"), "is_club", club.optBoolean("is_club"),
					"logo_list", club.opt("logo_list"));
			JSONObject badges = badges(m);
			for (String k : new String[]{"club_notifications_badge", "friend_notifications_badge", "gift_notifications_badge"}) {
				row.put(k, badges.getInt(k));
			}
			clubs.put(row);
		}
		return obj("clubs", clubs);
	}

	// ---------------------------------------------------------------- clubs

	JSONObject clubJson(JSONObject club) throws JSONException {
		JSONObject c = copy(club);
		for (String key : CLUB_SERVER_KEYS) {
			c.remove(key);
		}
		return c;
	}

	private Object accountDirectory(Req r) throws JSONException {
		JSONArray clubs = new JSONArray();
		for (JSONObject club : s.list("clubs")) {
			if (club.optBoolean("published", true)) {
				clubs.put(clubJson(club));
			}
		}
		return obj("splash", copy(s.db.getJSONObject("splash")), "clubs", clubs,
				"tutorial", copy(s.db.getJSONArray("tutorial")));
	}

	private JSONObject knownClub(Req r) throws JSONException {
		JSONObject club = club(r.p("club_id"));
		if (club == null) {
			throw new ApiError("Unknown club");
		}
		return club;
	}

	private Object accountConfiguration(Req r) throws JSONException {
		JSONObject club = knownClub(r);
		return obj("club", clubJson(club), "menu", copy(club.getJSONObject("menu")));
	}

	private Object splashDetail(Req r) throws JSONException {
		device(r, false);
		JSONObject club = knownClub(r);
		return obj("splash", obj("splash", club.opt("splash"), "duration", club.optInt("splash_duration", 3)));
	}

	private Object startView(Req r) throws JSONException {
		return obj("background", knownClub(r).opt("start_view"));
	}

	// ---------------------------------------------------------------- profile

	private Object getProfile(Req r) throws JSONException {
		JSONObject d = device(r, false);
		JSONObject m = member(r, d);
		JSONObject pc = copy(s.db.getJSONObject("player_club_defaults"));
		JSONObject own = interestRows(m);
		JSONArray names = own.names();
		for (int i = 0; names != null && i < names.length(); i++) {
			pc.put(names.getString(i), own.get(names.getString(i)));
		}
		pc.put("active_partner", m.optBoolean("active_partner"));
		pc.put("player", copy(customer(m)));
		JSONArray ids = new JSONArray();
		JSONArray pcs = d.getJSONArray("player_clubs");
		for (int i = 0; i < pcs.length(); i++) {
			JSONObject other = s.find("members", "player_club_id", pcs.getString(i));
			if (other != null && !other.optBoolean("deleted")) {
				ids.put(pcs.getString(i));
			}
		}
		JSONObject answer = copy(s.db.getJSONObject("profile_options"));
		answer.put("player_club", pc);
		answer.put("player_clubs_id", ids);
		answer.put("badges", badges(m));
		return answer;
	}

	/**
	 * The member's own player club, holding one interest row per interest of the profile options:
	 * the row the member posted, or a new one whose interested is unset.
	 */
	private JSONObject interestRows(JSONObject m) throws JSONException {
		JSONObject own = m.optJSONObject("player_club");
		if (own == null) {
			own = new JSONObject();
			m.put("player_club", own);
		}
		JSONArray rows = own.optJSONArray("player_club_interests");
		if (rows == null) {
			rows = new JSONArray();
			own.put("player_club_interests", rows);
		}
		JSONArray interests = s.db.getJSONObject("profile_options").getJSONArray("interests");
		for (int i = 0; i < interests.length(); i++) {
			long interest = interests.getJSONObject(i).getLong("id");
			boolean found = false;
			for (int j = 0; j < rows.length() && !found; j++) {
				JSONObject row = rows.optJSONObject(j);
				found = row != null && row.optJSONObject("interest") != null && row.getJSONObject("interest").optLong("id") == interest;
			}
			if (!found) {
				rows.put(obj("id", s.newId(), "interested", null, "interest", obj("id", interest)));
			}
		}
		return own;
	}

	/** A profile posted is the one read next: the player is kept as posted, the rest per club. */
	private Object postProfile(Req r) throws JSONException {
		JSONObject m = member(r);
		JSONObject customer = customer(m);
		JSONObject player = r.body.optJSONObject("player");
		if (player != null) {
			String icon = str(player, "icon");
			if (!icon.isEmpty() && !icon.startsWith("http")) {
				// a picked photo comes as Base64: stored and named by its URL
				String url = s.storeUpload(icon);
				player.put("icon", url == null ? "" : url);
			}
			JSONArray names = player.names();
			for (int i = 0; names != null && i < names.length(); i++) {
				if (!names.getString(i).equals("id")) {
					customer.put(names.getString(i), player.get(names.getString(i)));
				}
			}
		}
		JSONObject own = m.optJSONObject("player_club");
		if (own == null) {
			own = new JSONObject();
			m.put("player_club", own);
		}
		JSONArray names = r.body.names();
		for (int i = 0; names != null && i < names.length(); i++) {
			String key = names.getString(i);
			if (!key.equals("player") && !key.equals("active_partner")) {
				own.put(key, r.body.get(key));
			}
		}
		return obj("result", true);
	}

	private Object handicap(Req r) throws JSONException {
		JSONObject m = member(r);
		String licence = str(r.body, "license_number").trim();
		JSONObject entry = licence.isEmpty() ? null : s.find("hcp_registry", "license_number", licence);
		if (entry == null) {
			throw new ApiError("No handicap was found for this licence number");
		}
		JSONObject customer = customer(m);
		customer.put("hcp", entry.getString("hcp"));
		customer.put("hcp_updated_date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		return obj("hcp", entry.getString("hcp"), "status", entry.optString("status"));
	}

	private Object subscribed(Req r) throws JSONException {
		JSONObject m = member(r);
		JSONArray types = s.db.getJSONArray("notification_types");
		JSONArray mine = m.optJSONArray("notification_type");
		if (mine == null) {
			mine = new JSONArray();
			for (int i = 0; i < types.length(); i++) {
				mine.put(types.getJSONObject(i).getLong("id"));
			}
		}
		return obj("player", obj("notification_type", copy(mine)), "notification_type", copy(types));
	}

	private Object updateSubscribed(Req r) throws JSONException {
		JSONObject m = member(r);
		JSONArray wanted = r.body.optJSONArray("notification_type");
		if (wanted == null) {
			throw new ApiError("No notification types were sent");
		}
		JSONArray kept = new JSONArray();
		for (int i = 0; i < wanted.length(); i++) {
			if (s.find("notification_types", "id", wanted.optLong(i)) != null) {
				kept.put(wanted.optLong(i));
			}
		}
		m.put("notification_type", kept);
		return obj("success", true, "result", true);
	}

	private Object deleteAccount(Req r) throws JSONException {
		JSONObject d = device(r, false);
		JSONObject m = member(r, d);
		if ("1".equals(r.p("full_delete"))) {
			s.deleteCustomer(m.getLong("customer_id"));
		} else {
			JSONArray pcs = d.getJSONArray("player_clubs");
			for (int i = pcs.length() - 1; i >= 0; i--) {
				if (pcs.getString(i).equals(str(m, "player_club_id"))) {
					pcs.remove(i);
				}
			}
		}
		return obj("success", true, "result", true);
	}

	/** Unread club notifications, friend requests waiting for me and points not yet seen. */
	JSONObject badges(JSONObject m) throws JSONException {
		String pc = str(m, "player_club_id");
		int club = 0;
		for (JSONObject n : s.list("notifications")) {
			if (str(n, "player_club_id").equals(pc) && !n.optBoolean("read")) {
				club++;
			}
		}
		int friends = 0;
		for (JSONObject f : s.list("friend_requests")) {
			if (str(f, "to").equals(pc) && f.isNull("accepted_date") && !f.optBoolean("is_rejected")
					&& !f.optBoolean("hidden")) {
				friends++;
			}
		}
		int gifts = 0;
		for (JSONObject p : s.list("points")) {
			if (str(p, "player_club_id").equals(pc) && !p.optBoolean("viewed")) {
				gifts++;
			}
		}
		return obj("club_notifications_badge", club, "friend_notifications_badge", friends, "gift_notifications_badge", gifts);
	}

	// ---------------------------------------------------------------- helpers

	static boolean contains(JSONArray array, String value) throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			if (array.getString(i).equals(value)) {
				return true;
			}
		}
		return false;
	}

	/** Lower case, no accents, single spaces: how surnames are compared. */
	static String plain(String text) {
		String n = Normalizer.normalize(text.trim().toLowerCase(), Normalizer.Form.NFD);
		return n.replaceAll("\\p{M}", "").replaceAll("\\s+", " ");
	}
}
