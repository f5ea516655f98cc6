/* Part of the web service replacement (see ServiceStub): the web methods of the app's announcement jobs. */
package ezeeorder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class AnnouncementMethods {

	static final String LIST_DATE = "MM/dd/yyyy";
	static final String TIME = "MM/dd/yyyy hh:mm:ss aa";

	static void register(final ServiceStub s) {
		// Announcements (1), circulars (2), newsletters (3): the rows of one type, newest first.
		s.on("GetAnnouncementsAdminPortalList_Json",
				p -> list(announcements(s, p), "GetAnnouncementsList", "AnnouncementId", "Title", "StartDate"));
		s.on("GetAnnouncementAdminPortalDetails_Json", p -> {
			JSONObject a = s.find("announcements", "AnnouncementId", p.get("AnnouncementID"));
			if (a == null) {
				return noRecord();
			}
			return new JSONObject().put("GetAnnouncementDetails",
					new JSONObject().put("InnerModule", new JSONArray().put(detail(s, a))));
		});
		// The blog (type 8): the list carries no date.
		s.on("GetBlogsList_Json", p -> list(announcements(s, p), "GetBlogsList", "AnnouncementId", "Title"));
		// A post with its counts, and whether this customer likes it.
		s.on("GetBlogDetails_Json", p -> {
			JSONObject a = s.find("announcements", "AnnouncementId", p.get("AnnouncementID"));
			if (a == null) {
				return noRecord();
			}
			String id = a.getString("AnnouncementId");
			JSONObject post = detail(s, a).put("LikeCount", String.valueOf(rowsOf(s, "bloglikes", id).size()))
					.put("CommentCount", String.valueOf(rowsOf(s, "blogcomments", id).size()))
					.put("IsLike", like(s, id, p.get("CustomerID")) == null ? "0" : "1");
			return new JSONObject().put("GetBlogDetails", new JSONObject().put("InnerModule", new JSONArray().put(post)));
		});
		// A like from a customer who already likes the post takes it back.
		s.on("AddBlogLike_Json", p -> {
			String id = p.get("AnnouncementId");
			if (s.find("announcements", "AnnouncementId", id) == null) {
				return notFound();
			}
			JSONObject like = like(s, id, p.get("CustomerID"));
			JSONArray likes = s.table("bloglikes");
			if (like == null) {
				likes.put(new JSONObject().put("AnnouncementId", id).put("CustID", p.get("CustomerID"))
						.put("LikeDate", now(TIME)));
			} else {
				for (int i = 0; i < likes.length(); i++) {
					if (likes.getJSONObject(i) == like) {
						likes.remove(i);
					}
				}
			}
			return new JSONObject().put("Records", new JSONObject().put("IsLike", like == null ? "1" : "0")
					.put("Status", String.valueOf(rowsOf(s, "bloglikes", id).size())));
		});
		// Likers and comments, newest first, a page at a time; both under the key the app reads.
		s.on("GetBlogLikeList_Json", p -> people(s, p, "bloglikes", "LikeDate"));
		s.on("GetBlogCommentList_Json", p -> people(s, p, "blogcomments", "CommentDate"));
		// CommentId "0" adds a comment; another id edits that comment.
		s.on("AddEditBlogComment_Json", p -> {
			String id = p.get("AnnouncementId");
			if (s.find("announcements", "AnnouncementId", id) == null) {
				return notFound();
			}
			JSONObject c = s.find("blogcomments", "CommentId", p.get("CommentId"));
			if (c == null) {
				c = new JSONObject().put("CommentId", String.valueOf(s.nextId("blogcomments", "CommentId")))
						.put("AnnouncementId", id).put("CustID", p.get("CustomerID")).put("CommentDate", now(TIME));
				s.table("blogcomments").put(c);
			}
			c.put("Comment", p.get("Comment")).put("Status", p.get("Status"));
			return ServiceStub.message("Comment saved.");
		});
		// Mails the post to every ':'-separated address of ToEmail.
		s.on("sendBlogSharingEmailToUser_Json", p -> {
			JSONObject a = s.find("announcements", "AnnouncementId", p.get("BlogAnnouncementId"));
			if (a == null) {
				return notFound();
			}
			if (p.get("CustomerID") == null) {
				return ServiceStub.message("Missing parameter: CustomerID.");
			}
			String from = p.get("FromName").isEmpty() ? p.get("FromEmail") : p.get("FromName") + " <" + p.get("FromEmail") + ">";
			String image = a.getString("Image").isEmpty() ? "" : "\n" + s.image(a.getString("Image"));
			for (String to : p.get("ToEmail").split(":")) {
				s.send(to.trim(), from + " shared: " + a.getString("Title"), a.getString("Description") + image);
			}
			return ServiceStub.message("Blog shared successfully.");
		});
	}

	/** The active rows of the asked type whose title holds the search text, newest first. */
	static List<JSONObject> announcements(ServiceStub s, Map<String, String> p) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		JSONArray t = s.table("announcements");
		String search = p.get("SearchText") == null ? "" : p.get("SearchText").toLowerCase();
		for (int i = 0; i < t.length(); i++) {
			JSONObject a = t.getJSONObject(i);
			if (a.getString("AnnouncementTypeId").equals(p.get("AnnouncementType")) && a.getString("Status").equals(p.get("Status"))
					&& a.getString("Title").toLowerCase().contains(search)) {
				rows.add(a);
			}
		}
		ServiceStub.byDate(rows, "StartDate", LIST_DATE, "ASC".equalsIgnoreCase(p.get("SortStatus")));
		return rows;
	}

	/** The rows under the list's key, each with the keys named, or no record when there are none. */
	static JSONObject list(List<JSONObject> rows, String listKey, String... keys) throws Exception {
		if (rows.isEmpty()) {
			return noRecord();
		}
		JSONArray list = new JSONArray();
		for (JSONObject a : rows) {
			JSONObject row = new JSONObject();
			for (String key : keys) {
				row.put(key, a.getString(key));
			}
			list.put(row);
		}
		return new JSONObject().put(listKey,
				new JSONObject().put("TotalNoofRecord", String.valueOf(rows.size())).put("InnerModule", list));
	}

	static JSONObject detail(ServiceStub s, JSONObject a) throws Exception {
		JSONObject d = new JSONObject();
		for (String key : new String[] { "AnnouncementFor", "AnnouncementId", "AnnouncementType", "AnnouncementTypeId",
				"Description", "EndDate", "StartDate", "ReferenceNo", "ReferenceDateOn", "Status", "Title" }) {
			d.put(key, a.getString(key));
		}
		return d.put("ImageURL", a.getString("Image").isEmpty() ? "" : s.image(a.getString("Image")));
	}

	/** Likers or comments of a post, with the customer's name, newest first, one page. */
	static JSONObject people(ServiceStub s, Map<String, String> p, String table, String dateKey) throws Exception {
		List<JSONObject> rows = rowsOf(s, table, p.get("AnnouncementId"));
		ServiceStub.byDate(rows, dateKey, TIME, "ASC".equalsIgnoreCase(p.get("SortStatus")));
		JSONArray list = new JSONArray();
		for (JSONObject row : ServiceStub.page(rows, p.get("PageSize"), p.get("CurrentPage"))) {
			JSONObject c = s.find("customers", "CustID", row.getString("CustID"));
			JSONObject item = new JSONObject().put("ClientName", c == null ? "" : c.getString("customername"))
					.put(dateKey, row.getString(dateKey));
			if (row.has("Comment")) {
				item.put("Comment", row.getString("Comment"));
			}
			list.put(item);
		}
		return new JSONObject().put("GetBlogCommentList",
				new JSONObject().put("TotalNoofRecord", String.valueOf(rows.size())).put("InnerModule", list));
	}

	static List<JSONObject> rowsOf(ServiceStub s, String table, String announcementId) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		JSONArray t = s.table(table);
		for (int i = 0; i < t.length(); i++) {
			if (t.getJSONObject(i).getString("AnnouncementId").equals(announcementId)) {
				rows.add(t.getJSONObject(i));
			}
		}
		return rows;
	}

	static JSONObject like(ServiceStub s, String announcementId, String custId) throws Exception {
		for (JSONObject l : rowsOf(s, "bloglikes", announcementId)) {
			if (l.getString("CustID").equals(custId)) {
				return l;
			}
		}
		return null;
	}

	/** What the service answers when a list or record has nothing: the app shows Result in its no-record dialog. */
	static JSONObject noRecord() throws Exception {
		return new JSONObject().put("Message", new JSONObject().put("ResultFlag", "2").put("Result", "No record found."));
	}

	/** What the service answers when the post asked for is gone: the app shows Result in an alert. */
	static JSONObject notFound() throws Exception {
		return new JSONObject().put("Message", new JSONObject().put("ResultFlag", "1").put("Result", "Blog not found."));
	}

	static String now(String pattern) {
		return new SimpleDateFormat(pattern, Locale.US).format(new Date());
	}
}
