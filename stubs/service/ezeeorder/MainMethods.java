/* Part of the web service replacement (see ServiceStub): the web methods of the app's main jobs. */
package ezeeorder;

class MainMethods {

	static void register(final ServiceStub s) {
		// The rating choice (ratenowTask); CustomerID carries the CustID the sign-in returned. The next sign-in
		// returns it as AppRateStatus.
		s.on("UpdateAppRateStatus_Json", p -> {
			org.json.JSONObject c = s.find("customers", "CustID", p.get("CustomerID"));
			if (c == null) {
				return ServiceStub.message("Customer not found.");
			}
			c.put("AppRateStatus", p.get("Status"));
			return ServiceStub.message("Success");
		});
	}
}
