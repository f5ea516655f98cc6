/* Part of the web service replacement (see ServiceStub): the web methods of the app's start and account jobs. */
package ezeeorder;

import java.util.Iterator;
import java.util.Random;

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
		s.on("GetWelcomeMessage_Json", p -> new JSONObject().put("Message", new JSONObject(s.db.getJSONObject("welcome").toString())));
		// CustomerID here carries the CustID the sign-in returned.
		s.on("UpdateCustomerShare_Json", p -> {
			JSONObject c = s.find("customers", "CustID", p.get("CustomerID"));
			if (c == null) {
				return ServiceStub.message("Customer not found.");
			}
			c.put("IsShare", "true");
			return new JSONObject().put("Message", new JSONObject().put("Result", "Success").put("IsShare", "true"));
		});
		s.on("GetCountryList_json", p -> new JSONObject().put("CountryList", new JSONObject().put("OuterModule", s.table("countries"))));
		s.on("GetProjectList_Json", p -> new JSONObject().put("ProjectList", new JSONObject().put("InnerModule", s.table("projects"))));
		s.on("RegisterCustomerForV43_Json", p -> {
			if (s.find("customers", "Cell", p.get("Phone")) != null) {
				return ServiceStub.message("This cell number is already registered.");
			}
			String store = p.getOrDefault("storeno", "");
			boolean member = !store.isEmpty() && !store.equals("0");
			JSONObject c = new JSONObject().put("CustID", String.valueOf(s.nextId("customers", "CustID")))
					.put("CustomerID", String.valueOf(s.nextId("customers", "CustomerID"))).put("Cell", p.get("Phone"))
					.put("Password", p.get("Password"))
					.put("customername", (p.get("Firstname") + " " + p.getOrDefault("Lastname", "")).trim())
					.put("Email", p.get("Email")).put("AccountStatus", "0").put("ActivationCode", code())
					.put("AppRateStatus", "0").put("IsShare", "false").put("CustStoreNo", member ? store : "")
					.put("UnitNo", p.getOrDefault("UnitNo", "")).put("CustStatus", member ? "0" : "4").put("UserType", "0")
					.put("CountryID", p.get("country")).put("NotificationCount", "0");
			s.table("customers").put(c);
			if (member) {
				// A member's project and unit wait for the project admin's approval.
				s.table("requests").put(new JSONObject().put("RequestID", String.valueOf(s.nextId("requests", "RequestID")))
						.put("CustID", c.getString("CustID")).put("StoreNo", store).put("UnitNo", c.getString("UnitNo"))
						.put("Status", "0"));
			}
			sendCode(s, c);
			return ServiceStub.message("Success");
		});
		s.on("ActivateLogin_Json", p -> {
			JSONObject c = s.find("customers", "Cell", p.get("UserName"));
			if (c == null || c.getString("ActivationCode").isEmpty()
					|| !c.getString("ActivationCode").equals(p.get("ActivationCode").trim())) {
				return new JSONObject().put("Message",
						new JSONObject().put("Confirmation", "false").put("Result", "Invalid activation code."));
			}
			c.put("AccountStatus", "1").put("ActivationCode", "");
			return new JSONObject().put("Message",
					new JSONObject().put("Confirmation", "true").put("Result", "Your account is activated."));
		});
		s.on("RegenerateActivationCode_Json", p -> {
			JSONObject c = s.find("customers", "Cell", p.get("UserName"));
			if (c == null || c.getString("AccountStatus").equals("1")) {
				return ServiceStub.message("No account waits for activation on this cell number.");
			}
			c.put("ActivationCode", code());
			sendCode(s, c);
			return ServiceStub.message("A new activation code has been sent to your registered cell and email.");
		});
		s.on("GetPasswordForCustomer_Json", p -> {
			JSONObject c = s.find("customers", "Cell", p.get("MobileNo").trim());
			if (c == null) {
				return ServiceStub.message("This cell number is not registered.");
			}
			s.send(c.getString("Cell") + ", " + c.getString("Email"), "Your password",
					"Your Bakeri Group password is " + c.getString("Password") + ".");
			return ServiceStub.message("Password will be sent on your registered cell and email.");
		});
		s.on("ChangePassword_Json", p -> {
			JSONObject c = s.find("customers", "Cell", p.get("UserName"));
			if (c == null || !c.getString("Password").equals(p.get("CurrentPassword"))) {
				return ServiceStub.message("Current password is incorrect.");
			}
			c.put("Password", p.get("NewPassword"));
			return ServiceStub.message("Password changed Successfully.");
		});
	}

	private static String code() {
		return String.valueOf(100000 + new Random().nextInt(900000));
	}

	private static void sendCode(ServiceStub s, JSONObject c) throws Exception {
		s.send(c.getString("Cell") + ", " + c.getString("Email"), "Activation code",
				"Your Bakeri Group activation code is " + c.getString("ActivationCode") + ".");
	}
}
