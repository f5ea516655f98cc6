/* Part of the web service replacement (see ServiceStub): the web methods of the app's project jobs and the profile. */
package ezeeorder;

import org.json.JSONArray;
import org.json.JSONObject;

class ProjectMethods {

	static void register(final ServiceStub s) {
		// Projects (sub-properties) of a status, for the project dashboard's tiles.
		s.on("GetSubPropertyList_Org_Json", p -> {
			JSONArray list = new JSONArray();
			JSONArray t = s.table("subproperties");
			for (int i = 0; i < t.length(); i++) {
				JSONObject r = t.getJSONObject(i);
				if (r.getString("Status").equals(p.get("Status"))
						&& (p.getOrDefault("Storeno", "").isEmpty() || r.getString("Storeno").equals(p.get("Storeno")))) {
					list.put(new JSONObject().put("SubPropertyID", r.getString("SubPropertyID"))
							.put("SubProperty", r.getString("SubProperty")).put("ImageURL", s.image(r.getString("Image")))
							.put("projectinfo", r.getString("projectinfo")).put("Storeno", r.getString("Storeno")));
				}
			}
			return new JSONObject().put("SubPropertyList", new JSONObject().put("InnerModule", list));
		});
		// A project's features: section filter (0 = all), search in the title, pages of NoofRows.
		s.on("GetPropertyFeatureList_Json", p -> {
			JSONObject sub = s.find("subproperties", "SubPropertyID", p.get("SubPropertyID"));
			String section = p.getOrDefault("PropertySection", "0");
			String search = p.getOrDefault("SearchText", "").trim().toLowerCase();
			JSONArray found = new JSONArray();
			JSONArray t = s.table("features");
			for (int i = 0; sub != null && i < t.length(); i++) {
				JSONObject f = t.getJSONObject(i);
				if (f.getString("SubPropertyID").equals(p.get("SubPropertyID"))
						&& (section.equals("0") || f.getString("Section").equals(section))
						&& f.getString("Description").toLowerCase().contains(search)) {
					found.put(f);
				}
			}
			int rows = Integer.parseInt(p.get("NoofRows"));
			int page = Integer.parseInt(p.get("Currentpage"));
			JSONArray list = new JSONArray();
			for (int i = (page - 1) * rows; i >= 0 && i < found.length() && i < page * rows; i++) {
				JSONObject f = found.getJSONObject(i);
				String sku = f.getString("SKU");
				int comment = row(s.table("comments"), sku, p.get("CustomerID"));
				list.put(new JSONObject().put("SKU", sku).put("Description", f.getString("Description"))
						.put("DetailedDescription", f.getString("DetailedDescription"))
						.put("Dept_desc", sub.getString("SubProperty")).put("Location", sub.getString("Location"))
						.put("ImageURL", s.image("feature-" + sku)).put("Status", sub.getString("Status"))
						.put("Style", f.getString("Section"))
						.put("Comment", comment < 0 ? "" : s.table("comments").getJSONObject(comment).getString("comments"))
						.put("CommentStatus", count(s, "comments", sku) > 0 ? "1" : "0")
						.put("LikeCount", String.valueOf(count(s, "likes", sku)))
						.put("LikeStatus", row(s.table("likes"), sku, p.get("CustomerID")) < 0 ? "False" : "True"));
			}
			return new JSONObject().put("PropertyFeature", new JSONObject()
					.put("TotalNoofRecord", String.valueOf(found.length()))
					.put("Outermodule", new JSONObject().put("InnerModule", list)));
		});
		// Like, or unlike when this customer already likes the feature.
		s.on("LikeInventory_Json", p -> {
			JSONArray likes = s.table("likes");
			int mine = row(likes, p.get("SKU"), p.get("CustomerID"));
			if (mine >= 0) {
				likes.remove(mine);
			} else {
				likes.put(new JSONObject().put("SKU", p.get("SKU")).put("CustomerID", p.get("CustomerID")));
			}
			return new JSONObject().put("NewDataSet", new JSONObject().put("Table", new JSONObject()
					.put("IsLike", mine >= 0 ? "0" : "1").put("STATUS", String.valueOf(count(s, "likes", p.get("SKU"))))));
		});
		// One comment per customer and feature: added, edited, or deleted when empty.
		s.on("AddEditDeleteComments_Json", p -> {
			String status = "fail";
			if (s.find("features", "SKU", p.get("SKU")) != null) {
				JSONArray comments = s.table("comments");
				int mine = row(comments, p.get("SKU"), p.get("CustomerID"));
				if (mine >= 0) {
					comments.remove(mine);
				}
				if (!p.getOrDefault("comments", "").isEmpty()) {
					comments.put(new JSONObject().put("SKU", p.get("SKU")).put("CustomerID", p.get("CustomerID"))
							.put("comments", p.get("comments")));
				}
				status = "success";
			}
			return new JSONObject().put("NewDataSet", new JSONObject().put("Table", new JSONObject().put("status", status)));
		});
		// Counts a share (Type 1 Facebook, 2 WhatsApp, 3 e-mail).
		s.on("SocialMediaCount_Json", p -> {
			s.table("shares").put(new JSONObject().put("SKU", p.get("SKU")).put("CustomerID", p.get("CustomerID"))
					.put("Type", p.get("Type")));
			return new JSONObject().put("NewDataSet", new JSONObject().put("Table", new JSONObject()
					.put("status", "success").put("STATUS", String.valueOf(count(s, "shares", p.get("SKU"))))));
		});
		s.on("SendInventoryEmail_Json", p -> {
			s.send(p.get("ToEmail").replace(':', ','), p.get("Subject"), p.get("Body"));
			return ServiceStub.message("Mail sent successfully.");
		});
		s.on("GetInventoryImage_Json", p -> {
			JSONObject f = s.find("features", "SKU", p.get("Inventory_id"));
			return new JSONObject().put("Records", new JSONObject().put("Path", f == null ? "" : s.image("feature-" + f.getString("SKU"))));
		});
		// A join request: an open request for the project's admin; the customer's status becomes pending ("0").
		s.on("CustomerRegistrationRequest_Json", p -> {
			JSONObject c = s.find("customers", "CustomerID", p.get("CustomerID"));
			if (c == null || s.find("projects", "storeno", p.get("StoreNo")) == null) {
				return new JSONObject().put("Message", new JSONObject().put("Result", "Request could not be sent.")
						.put("CustStatus", c == null ? "4" : c.getString("CustStatus")).put("StoreNo", "").put("UnitNo", ""));
			}
			s.table("requests").put(new JSONObject().put("RequestID", String.valueOf(s.nextId("requests", "RequestID")))
					.put("CustID", c.getString("CustID")).put("CustomerID", c.getString("CustomerID"))
					.put("StoreNo", p.get("StoreNo")).put("UnitNo", p.get("UnitNo")).put("Status", "0"));
			c.put("CustStatus", "0");
			return new JSONObject().put("Message", new JSONObject()
					.put("Result", "Your request has been sent to the project admin for approval.")
					.put("CustStatus", "0").put("StoreNo", p.get("StoreNo")).put("UnitNo", p.get("UnitNo")));
		});
		s.on("GetCustomerProfileDetails_Json", p -> {
			JSONObject c = s.find("customers", "CustomerID", p.get("CustomerID"));
			if (c == null) {
				return new JSONObject().put("Message", new JSONObject().put("ResultFlag", "2").put("Result", "No record found."));
			}
			JSONObject country = s.find("countries", "CountryID", c.optString("CountryID"));
			JSONObject project = s.find("projects", "storeno", c.optString("CustStoreNo"));
			return new JSONObject().put("CustomerProfile", new JSONObject().put("Name", c.getString("customername"))
					.put("phone", c.getString("Cell")).put("email", c.getString("Email"))
					.put("Country", country == null ? "" : country.getString("Country")).put("CountryID", c.optString("CountryID", "0"))
					.put("zip", c.optString("zip")).put("city", c.optString("city")).put("State", c.optString("State"))
					.put("Gender", c.optString("Gender")).put("Organization", c.optString("Organization"))
					.put("birthdate", c.optString("birthdate")).put("Designation", c.optString("Designation"))
					.put("ImageURL", s.image("customer-" + c.getString("CustomerID"))).put("UnitNo", c.optString("UnitNo"))
					.put("StoreName", project == null ? "" : project.getString("StoreName")));
		});
		// Name, cell and e-mail are not sent, so they stay; the picture is the served placeholder.
		s.on("EditCustomerProfileDetailsNew_Json", p -> {
			JSONObject c = s.find("customers", "CustomerID", p.get("CustomerID"));
			if (c == null) {
				return ServiceStub.message("Customer not found.");
			}
			c.put("CountryID", p.get("CountryID")).put("zip", p.get("Zip")).put("city", p.get("City"))
					.put("State", p.get("State")).put("Gender", p.get("Gender")).put("birthdate", p.get("BirthDate"))
					.put("Organization", p.get("Organization")).put("Designation", p.get("Designation"))
					.put("CustStoreNo", p.get("StoreNo")).put("UnitNo", p.get("UnitNo"));
			return ServiceStub.message("Success");
		});
	}

	/** Rows of a table (likes, comments, shares) for a feature. */
	private static int count(ServiceStub s, String table, String sku) throws Exception {
		int n = 0;
		JSONArray t = s.table(table);
		for (int i = 0; i < t.length(); i++) {
			n += t.getJSONObject(i).getString("SKU").equals(sku) ? 1 : 0;
		}
		return n;
	}

	/** The index of a customer's row for a feature, or -1. */
	private static int row(JSONArray t, String sku, String customer) throws Exception {
		for (int i = 0; i < t.length(); i++) {
			if (t.getJSONObject(i).getString("SKU").equals(sku) && t.getJSONObject(i).getString("CustomerID").equals(customer)) {
				return i;
			}
		}
		return -1;
	}
}
