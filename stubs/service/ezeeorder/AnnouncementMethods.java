/* Part of the web service replacement (see ServiceStub): the web methods of the app's announcement jobs. */
package ezeeorder;

class AnnouncementMethods {

	static void register(ServiceStub s) {
	}
}
