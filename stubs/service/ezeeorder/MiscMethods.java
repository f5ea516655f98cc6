/* Part of the web service replacement (see ServiceStub): the web methods of the app's misc jobs. */
package ezeeorder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tables: "aboutus" {Id, Title, Description, Picture (an image name or ""), SequenceNo, storeno ("9999": the company)};
 * "requests" {RequestID, CustID, StoreNo, UnitNo, Status: "0" open, "1" accepted, "2" denied};
 * "notifications" {NotificationID, CustomerID (the CustID it is for), NotificationType ("1" announcement, "2" event,
 * "3"/"4"/"5" forum post), ID (announcement or event id), PostId, PostType, AnnouncementType, Title, Add_date,
 * NotifiedBy, Status, ViewFlag ("0" unread, "1" read)};
 * "events" {EventId, Title, Description, StoreNo, Address, City, State, StartDate, EndDate, StartTime, EndTime,
 * EventFees, RegStartDate, RegEndDate, Picture, EventType, EventForID, EventFor, Status, Registered (CustIDs)}.
 */
class MiscMethods {

	static final String DATE = "MM/dd/yyyy hh:mm:ss aa";
	static final String DAY = "MM/dd/yyyy";
	static final String[] REQUEST_STATUS = { "Open", "Accepted", "Denied" };

	static void register(final ServiceStub s) {
		// StoreNo "9999" is the company: every section; a project's number adds nothing of its own here.
		s.on("CompanyProfileList_ForMobile_Json", p -> {
			JSONArray list = new JSONArray();
			for (JSONObject a : sorted(s.table("aboutus"), Comparator.comparingInt(a -> a.optInt("SequenceNo")))) {
				if (p.get("StoreNo").equals("9999") || a.getString("storeno").equals(p.get("StoreNo"))) {
					list.put(new JSONObject().put("Id", a.getString("Id")).put("Title", a.getString("Title")));
				}
			}
			return new JSONObject().put("CompanyProfile-List", new JSONObject().put("InnerModule", list));
		});
		s.on("CompanyProfileDetails_ForMobile_Json", p -> {
			JSONArray list = new JSONArray();
			JSONObject a = s.find("aboutus", "Id", p.get("ProfileID"));
			if (a != null) {
				String picture = a.getString("Picture");
				list.put(new JSONObject().put("Id", a.getString("Id")).put("Title", a.getString("Title"))
						.put("Description", a.getString("Description")).put("PictureName", picture)
						.put("PictureURL", picture.isEmpty() ? "" : s.image(picture))
						.put("SequenceNo", a.getString("SequenceNo")).put("storeno", a.getString("storeno")));
			}
			return new JSONObject().put("CompanyProfile-Details", new JSONObject().put("InnerModule", list));
		});

		// The message goes to the company's inbox (the outbox file).
		s.on("SendContactUsEmail_Json", p -> {
			JSONObject c = s.find("customers", "CustID", p.get("CustomerID"));
			if (c == null) {
				return new JSONObject().put("Message", new JSONObject().put("ResultFlag", "1").put("Result", "Customer not found."));
			}
			s.send("contact@bakeri.example", p.get("Subject"), "From: " + c.getString("customername") + ", "
					+ c.getString("Cell") + ", " + c.getString("Email") + "\n" + p.get("Message"));
			return ServiceStub.message("Thank you for contacting us. We will get back to you soon.");
		});
		s.on("SendContactUsEmail_guestUser_Json", p -> {
			s.send("contact@bakeri.example", p.get("Subject"), "From: " + p.get("Name") + ", " + p.get("Phone") + ", "
					+ p.get("EmailAddress") + " (guest)\n" + p.get("Message"));
			return ServiceStub.message("Thank you for your inquiry. We will get back to you soon.");
		});

		// StoreNo "" is every project; the requests sorted by the customer's name, one page.
		s.on("GetCustomerRequestList_Json", p -> {
			List<JSONObject> found = new ArrayList<JSONObject>();
			JSONArray requests = s.table("requests");
			for (int i = 0; i < requests.length(); i++) {
				JSONObject r = requests.getJSONObject(i);
				JSONObject c = s.find("customers", "CustID", r.getString("CustID"));
				if (c != null && (p.get("StoreNo").isEmpty() || r.getString("StoreNo").equals(p.get("StoreNo")))) {
					found.add(new JSONObject().put("CustName", c.getString("customername"))
							.put("CustStatus", c.getString("CustStatus")).put("Phone", c.getString("Cell"))
							.put("Status", REQUEST_STATUS[r.getInt("Status")]).put("UnitNo", r.getString("UnitNo"))
							.put("CustID", c.getString("CustID")));
				}
			}
			final boolean asc = !"DESC".equalsIgnoreCase(p.get("SortStatus"));
			final String column = p.get("SortColumn");
			found.sort((a, b) -> asc ? a.optString(column).compareTo(b.optString(column))
					: b.optString(column).compareTo(a.optString(column)));
			return new JSONObject().put("CustomerList", new JSONObject().put("TotalNoofRecord", String.valueOf(found.size()))
					.put("InnerModule", new JSONArray(ServiceStub.page(found, p.get("PageSize"), p.get("CurrentPage")))));
		});
		// Accepting makes the customer a member of the request's project and unit; denying a non-member ("4").
		s.on("ReplyCustomerRequest_Json", p -> {
			JSONObject r = null;
			JSONArray requests = s.table("requests");
			for (int i = 0; i < requests.length(); i++) {
				JSONObject q = requests.getJSONObject(i);
				if (q.getString("CustID").equals(p.get("CustID")) && q.getString("UnitNo").equals(p.get("UnitNo"))) {
					r = q;
				}
			}
			JSONObject c = s.find("customers", "CustID", p.get("CustID"));
			if (r == null || c == null) {
				return new JSONObject().put("Message", new JSONObject().put("ResultFlag", "1").put("Result", "Request not found."));
			}
			boolean accept = p.get("Status").equals("1");
			r.put("Status", accept ? "1" : "2");
			if (accept) {
				c.put("CustStatus", "1").put("CustStoreNo", r.getString("StoreNo")).put("UnitNo", r.getString("UnitNo"));
			} else {
				c.put("CustStatus", "4");
			}
			s.send(c.getString("Cell") + ", " + c.getString("Email"), "Your request to join",
					"Your request to join unit " + r.getString("UnitNo") + " has been " + (accept ? "accepted." : "denied."));
			return new JSONObject().put("CustomerList", new JSONObject().put("InnerModule", new JSONArray()
					.put(new JSONObject().put("CustStatus", c.getString("CustStatus")).put("ResultFlag", "0")
							.put("Result", "The request of " + c.getString("customername") + " is "
									+ (accept ? "accepted." : "denied."))
							.put("Status", REQUEST_STATUS[r.getInt("Status")]))));
		});

		// The customer's notifications of the Status asked for, the newest first, one page.
		s.on("GetNotificationCenterList_AdminPortal_Json", p -> {
			List<JSONObject> found = new ArrayList<JSONObject>();
			JSONArray all = s.table("notifications");
			for (int i = 0; i < all.length(); i++) {
				JSONObject n = all.getJSONObject(i);
				if (n.getString("CustomerID").equals(p.get("CustomerID")) && n.getString("Status").equals(p.get("Status"))
						&& n.getString("Title").toLowerCase(Locale.US).contains(p.get("SearchText").toLowerCase(Locale.US))) {
					found.add(n);
				}
			}
			ServiceStub.byDate(found, "Add_date", DATE, "ASC".equalsIgnoreCase(p.get("SortStatus")));
			return new JSONObject().put("NotificationCenterList", new JSONObject()
					.put("TotalNoofRecord", String.valueOf(found.size())).put("InnerModule", new JSONArray(ServiceStub.page(found, p.get("PageSize"), p.get("CurrentPage")))));
		});
		// The app sends a notification's id, and from an announcement the announcement's id: either is read then.
		// The customer's count of unread notifications (what sign-in returns) follows.
		s.on("ChangeNotificationCenterViewFlag_AdminPortalYes_Json", p -> {
			String id = p.get("NotificationID");
			JSONObject one = s.find("notifications", "NotificationID", id);
			JSONArray all = s.table("notifications");
			for (int i = 0; i < all.length(); i++) {
				JSONObject n = all.getJSONObject(i);
				if (n == one || (one == null && n.getString("NotificationType").equals("1") && n.getString("ID").equals(id))) {
					n.put("ViewFlag", "1");
					JSONObject c = s.find("customers", "CustID", n.getString("CustomerID"));
					if (c != null) {
						int unread = 0;
						for (int j = 0; j < all.length(); j++) {
							JSONObject m = all.getJSONObject(j);
							if (m.getString("CustomerID").equals(c.getString("CustID")) && m.getString("ViewFlag").equals("0")) {
								unread++;
							}
						}
						c.put("NotificationCount", String.valueOf(unread));
					}
				}
			}
			return ServiceStub.message("Success");
		});

		// Every event (Status "0"), the earliest first, one page; IsRegistered for the customer asking.
		s.on("GetEventsListPortalAdmin_Json", p -> {
			List<JSONObject> found = new ArrayList<JSONObject>();
			JSONArray events = s.table("events");
			for (int i = 0; i < events.length(); i++) {
				JSONObject e = events.getJSONObject(i);
				if ((p.get("Status").equals("0") || e.getString("Status").equals(p.get("Status")))
						&& e.getString("Title").toLowerCase(Locale.US).contains(p.get("SearchText").toLowerCase(Locale.US))) {
					found.add(e);
				}
			}
			ServiceStub.byDate(found, "StartDate", DAY, !"DESC".equalsIgnoreCase(p.get("SortStatus")));
			JSONArray list = new JSONArray();
			for (JSONObject e : ServiceStub.page(found, p.get("PageSize"), p.get("CurrentPage"))) {
				JSONObject project = s.find("projects", "storeno", e.getString("StoreNo"));
				boolean registered = false;
				JSONArray by = e.getJSONArray("Registered");
				for (int j = 0; j < by.length(); j++) {
					registered |= by.getString(j).equals(p.get("CustomerID"));
				}
				JSONObject row = new JSONObject();
				for (String key : new String[] { "EventId", "Title", "Description", "Address", "City", "State", "StartDate",
						"EndDate", "StartTime", "EndTime", "EventFees", "RegStartDate", "RegEndDate", "EventType",
						"EventForID", "EventFor", "Status" }) {
					row.put(key, e.getString(key));
				}
				list.put(row.put("StoreName", project == null ? "" : project.getString("StoreName"))
						.put("PictureURL", e.getString("Picture").isEmpty() ? "" : s.image(e.getString("Picture")))
						.put("FileURL", "").put("EventStatus", e.getString("Status").equals("1") ? "Active" : "Inactive")
						.put("IsRegistered", registered ? "True" : "False"));
			}
			return new JSONObject().put("GetEventsList", new JSONObject().put("TotalNoofRecord", String.valueOf(found.size()))
					.put("InnerModule", list));
		});
		s.on("EventRegistrationRequest_json_V1", p -> {
			JSONObject e = s.find("events", "EventId", p.get("EventId"));
			if (e == null) {
				return new JSONObject().put("Message", new JSONObject().put("ResultFlag", "1").put("Result", "Event not found."));
			}
			JSONArray by = e.getJSONArray("Registered");
			for (int j = 0; j < by.length(); j++) {
				if (by.getString(j).equals(p.get("CustomerID"))) {
					return new JSONObject().put("Message",
							new JSONObject().put("ResultFlag", "1").put("Result", "You are already registered for this event."));
				}
			}
			by.put(p.get("CustomerID"));
			s.send(p.get("Phone") + ", " + p.get("EmailID"), "Event registration", "Dear " + p.get("Name") + ", you are registered for "
					+ e.getString("Title") + " on " + e.getString("StartDate") + " (" + p.get("NoOfPerson") + " person).");
			return new JSONObject().put("Records", new JSONObject().put("EventId", e.getString("EventId"))
					.put("CustomerID", p.get("CustomerID")).put("Result", "Success"));
		});
	}

	private static List<JSONObject> sorted(JSONArray table, Comparator<JSONObject> order) throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < table.length(); i++) {
			list.add(table.getJSONObject(i));
		}
		list.sort(order);
		return list;
	}
}
