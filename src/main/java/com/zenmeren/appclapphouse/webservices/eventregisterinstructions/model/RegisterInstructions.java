/*
 * Builds the register-instructions model from a JSON object: two display flags and a list of
 * customers.
 */
package com.zenmeren.appclapphouse.webservices.eventregisterinstructions.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegisterInstructions {

    private boolean showSearchEngine;
    private boolean showOptionNonUser;
    private ArrayList<Customer> customers;

    public RegisterInstructions(JSONObject jsonObject) {
        // The list is created before any checks, so getCustomers never returns null, even for null
        // or broken input.
        this.customers = new ArrayList<>();

        // A null object leaves both flags false and the list empty.
        if (jsonObject == null) {
            return;
        }

        try {
            // A key that is missing leaves its flag at the default false.
            if (jsonObject.has("show_search_engine")) {
                this.showSearchEngine = jsonObject.getBoolean("show_search_engine");
            }

            if (jsonObject.has("show_option_to_register_non_user")) {
                this.showOptionNonUser = jsonObject.getBoolean("show_option_to_register_non_user");
            }

            if (jsonObject.has("customers")) {
                // Each array element is turned into a Customer in order.
                customers = new ArrayList<>();

                JSONArray jsonArray = jsonObject.getJSONArray("customers");

                for (int i = 0; i < jsonArray.length(); i++) {
                    customers.add(new Customer(jsonArray.getJSONObject(i)));
                }
            }
        } catch (Exception e) {
            // Any failure stops parsing where it happened, but keeps what was already read. If the
            // third customer fails, the first two stay in the list, along with any flags set
            // before it.
            e.printStackTrace();
        }
    }


    public boolean isShowSearchEngine() {
        return showSearchEngine;
    }

    public boolean isShowOptionNonUser() {
        return showOptionNonUser;
    }

    public ArrayList<Customer> getCustomers() {
        return customers;
    }
}
