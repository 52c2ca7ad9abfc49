/*
 * Process-wide singleton that carries the booking check-in data and the list of payment methods
 * between booking screens. DialogBookingInfoPlayer reads its player map from here, so the checking
 * data must be set before such dialogs are created. init clears both values and is also run by the
 * constructor.
 */
package com.zenmeren.appclapphouse.bookings;

import android.content.Context;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.bookings.model.BookingInfoChecking;
import com.zenmeren.appclapphouse.bookings.model.BookingInfoPaymentMethod;
import com.zenmeren.appclapphouse.payment.IPaymentMethodInterface;

import java.util.ArrayList;

public class BookingPaymentSession {

    /**
     * Created lazily on the first getInstance call, using the application's current context.
     */
    private static BookingPaymentSession _INSTANCE;
    private Context mContext;
    private BookingInfoChecking mBookingInfoChecking;
    /**
     * This list object is never replaced, so a reference returned by getMetodosPago keeps seeing
     * later updates.
     */
    private ArrayList<BookingInfoPaymentMethod> metodosPago = new ArrayList<>();


    private BookingPaymentSession(Context context) {
        mContext = context;
        init();
    }

    public static BookingPaymentSession getInstance() {
        if (_INSTANCE == null) _INSTANCE = new BookingPaymentSession(AppClappHouseApplication.getCurrent());
        return _INSTANCE;
    }

    public void init() {
        mBookingInfoChecking = null;
        metodosPago.clear();
    }

    public BookingInfoChecking getBookingInfoChecking() {
        return mBookingInfoChecking;
    }

    public void setBookingInfoChecking(BookingInfoChecking mBookingInfoChecking) {
        this.mBookingInfoChecking = mBookingInfoChecking;
    }

    public ArrayList<BookingInfoPaymentMethod> getMetodosPago() {
        return metodosPago;
    }

    public void setMetodosPago(ArrayList<BookingInfoPaymentMethod> metodosPago) {
        // Copies first so that passing this session's own list, as returned by getMetodosPago, is
        // not emptied by clear before addAll. A null argument makes the ArrayList constructor
        // throw.
        ArrayList<BookingInfoPaymentMethod> nuevos = new ArrayList<>(metodosPago);
        this.metodosPago.clear();
        this.metodosPago.addAll(nuevos);
    }

    /**
     * Builds a new list on each call; edits to it do not change the session's methods.
     */
    public ArrayList<IPaymentMethodInterface> getMetodosPagoAsInterfaces() {
        ArrayList<IPaymentMethodInterface> list = new ArrayList<>();
        for (BookingInfoPaymentMethod method : this.metodosPago) {
            list.add(method);
        }
        return list;
    }

}
