package com.belvarex.skit.benefit;

import com.belvarex.skit.AppTestSupport;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Reads the balances and records the API server stand-in holds. */
final class BenefitTestSupport {

    private BenefitTestSupport() {
    }

    /** The balance of account 7 (cash) or 8 (beans) as the server holds it. */
    static String balance(String token, int accountType) throws Exception {
        JsonElement data = AppTestSupport.post("user/accountBalance", token, "accountType", String.valueOf(accountType)).get("data");
        return data.getAsJsonObject().get("quantity").getAsString();
    }

    /** The number of records of account 7 or 8 on the server. */
    static int records(String token, int accountType) throws Exception {
        JsonObject data = AppTestSupport.post("user/accountRecord", token, "accountType", String.valueOf(accountType), "page", "1", "size", "50")
                .getAsJsonObject("data");
        return data.get("total").getAsInt();
    }
}
