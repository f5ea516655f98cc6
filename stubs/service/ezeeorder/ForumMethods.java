/* Part of the web service replacement (see ServiceStub): the web methods of the app's forum jobs. */
package ezeeorder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tables: "posttypes" {PostTypeId, PostType} and "posts" {PostId, PostTypeId, Title, Description, PostByUser (the
 * poster's CustID), StoreNo (the poster's project), PostDate, StartDate, EndDate, StartTime, EndTime, Picture (an image
 * name or ""), LikedBy (CustIDs), CommentCount, Status}.
 */
class ForumMethods {

	static final String DATE = "MM/dd/yyyy hh:mm:ss aa";

	static void register(final ServiceStub s) {
		// Each type's title carries its number of posts: "General (6)".
		s.on("GetPostTypeList_Json", p -> {
			JSONArray list = new JSONArray();
			JSONArray types = s.table("posttypes");
			for (int i = 0; i < types.length(); i++) {
				JSONObject t = types.getJSONObject(i);
				int count = 0;
				JSONArray posts = s.table("posts");
				for (int j = 0; j < posts.length(); j++) {
					if (posts.getJSONObject(j).getString("PostTypeId").equals(t.getString("PostTypeId"))) {
						count++;
					}
				}
				list.put(new JSONObject().put("PostTypeId", t.getString("PostTypeId"))
						.put("PostType", t.getString("PostType") + " (" + count + ")"));
			}
			return new JSONObject().put("GetPostTypeList", new JSONObject().put("InnerModule", list));
		});

		// PostTypeId "0" is every type, PostByUser "0" or "" every poster, StoreNo "" every project, PostId "0" every
		// post; the newest first, one page of PageSize posts.
		s.on("GetPostDetailListWithPostID31_Json", p -> {
			List<JSONObject> found = new ArrayList<JSONObject>();
			JSONArray posts = s.table("posts");
			String type = p.getOrDefault("PostTypeId", "0");
			String by = p.getOrDefault("PostByUser", "0");
			String store = p.getOrDefault("StoreNo", "");
			String id = p.getOrDefault("PostId", "0");
			String search = p.getOrDefault("SearchText", "").toLowerCase(Locale.US);
			for (int i = 0; i < posts.length(); i++) {
				JSONObject post = posts.getJSONObject(i);
				if ((type.equals("0") || post.getString("PostTypeId").equals(type))
						&& (by.equals("0") || by.isEmpty() || post.getString("PostByUser").equals(by))
						&& (store.isEmpty() || post.getString("StoreNo").equals(store))
						&& (id.equals("0") || post.getString("PostId").equals(id))
						&& (post.getString("Title") + " " + post.getString("Description")).toLowerCase(Locale.US)
								.contains(search)) {
					found.add(post);
				}
			}
			ServiceStub.byDate(found, "PostDate", DATE, "ASC".equalsIgnoreCase(p.get("SortStatus")));
			JSONArray list = new JSONArray();
			for (JSONObject post : ServiceStub.page(found, p.get("PageSize"), p.get("CurrentPage"))) {
				JSONObject c = s.find("customers", "CustID", post.getString("PostByUser"));
				JSONArray liked = post.getJSONArray("LikedBy");
				boolean isLike = false;
				for (int j = 0; j < liked.length(); j++) {
					isLike |= liked.getString(j).equals(p.get("CustomerID"));
				}
				list.put(new JSONObject().put("PostId", post.getString("PostId"))
						.put("PostTypeId", post.getString("PostTypeId")).put("Title", post.getString("Title"))
						.put("Description", post.getString("Description")).put("PostDate", post.getString("PostDate"))
						.put("StartDate", post.getString("StartDate")).put("EndDate", post.getString("EndDate"))
						.put("StartTime", post.getString("StartTime")).put("EndTime", post.getString("EndTime"))
						.put("PictureURL", post.getString("Picture").isEmpty() ? "" : s.image(post.getString("Picture")))
						.put("FileName", "").put("FileURL", "")
						.put("LikeCount", String.valueOf(liked.length())).put("IsLike", isLike ? "1" : "0")
						.put("CommentCount", post.getString("CommentCount"))
						// the poster's CustomerID, the id GetCustomerProfileDetails_Json takes
						.put("PostByUser", c == null ? "" : c.getString("CustomerID"))
						.put("ClientName", c == null ? "" : c.getString("customername"))
						.put("UserImage", c == null ? "" : s.image("customer-" + c.getString("CustomerID"))));
			}
			return new JSONObject().put("GetPostDetailList",
					new JSONObject().put("TotalNoofRecord", found.size()).put("InnerModule", list));
		});

		// CustomerID is the poster's CustID; the post joins the poster's project.
		s.on("AddPostDetail_Json", p -> {
			JSONObject c = s.find("customers", "CustID", p.get("CustomerID"));
			if (c == null) {
				return ServiceStub.message("Customer not found.");
			}
			int id = s.nextId("posts", "PostId");
			s.table("posts").put(new JSONObject().put("PostId", String.valueOf(id))
					.put("PostTypeId", p.get("PostTypeId")).put("Title", p.get("Title"))
					.put("Description", p.get("Description")).put("PostByUser", c.getString("CustID"))
					.put("StoreNo", c.getString("CustStoreNo"))
					.put("PostDate", new SimpleDateFormat(DATE, Locale.US).format(new Date()))
					.put("StartDate", p.get("StartDate")).put("EndDate", p.get("EndDate"))
					.put("StartTime", p.get("StartTime")).put("EndTime", p.get("EndTime"))
					.put("Picture", p.getOrDefault("PostImage", "").isEmpty() ? "" : "forum-" + id)
					.put("LikedBy", new JSONArray()).put("CommentCount", "0").put("Status", p.get("Status")));
			return ServiceStub.message("Success");
		});
	}
}
