/* Part of the web service replacement (see ServiceStub): the web methods of the app's start and account jobs. */
package ezeeorder;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

class LoginMethods {

	static void register(final ServiceStub s) {
		s.on("GetProductDetails_Json_V1", p -> {
			JSONObject m = new JSONObject(s.db.getJSONObject("brand").toString());
			return new JSONObject().put("Message", m.put("Result", "Success"));
		});
		s.on("GetAdvertisementListAdminPortal_Json", p -> {
			JSONArray list = new JSONArray();
			JSONArray ads = s.table("advertisements");
			for (int i = 0; i < ads.length(); i++) {
				JSONObject ad = ads.getJSONObject(i);
				if (ad.optString("AdvertisementType").equals(p.get("AdvertisementType"))
						&& ad.optString("Status").equals(p.get("Status"))) {
					list.put(new JSONObject().put("AdvertisementID", ad.getString("AdvertisementID"))
							.put("ImageURL", s.image(ad.getString("Image"))));
				}
			}
			return new JSONObject().put("GetAdvertisementList", new JSONObject().put("InnerModule", list));
		});
		s.on("CustomerLoginByTimeZone_Json", p -> {
			JSONObject c = s.find("customers", "Cell", p.get("Username"));
			if (c == null || !c.getString("Password").equals(p.get("Password"))) {
				return ServiceStub.message("Invalid cell number or password.");
			}
			JSONObject m = new JSONObject().put("Result", "Success");
			for (Iterator<String> keys = c.keys(); keys.hasNext();) {
				String key = keys.next();
				if (!key.equals("Password") && !key.equals("ActivationCode")) {
					m.put(key, c.get(key));
				}
			}
			m.put("StoreCurrencySymbol", "Rs.").put("StoreOrderFlag", "false").put("StorePermitUnlike", "true")
					.put("MinimumOrderAmount", "0");
			return new JSONObject().put("Message", m);
		});
		s.on("UpdateGCM_RegID_Json", p -> {
			JSONObject c = s.find("customers", "CustomerID", p.get("CustomerID"));
			if (c == null) {
				return ServiceStub.message("Customer not found.");
			}
			c.put("gcm_RegID", p.get("gcm_RegID"));
			return ServiceStub.message("Success");
		});
	}
}
