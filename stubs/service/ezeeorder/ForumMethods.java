/* Part of the web service replacement (see ServiceStub): the web methods of the app's forum jobs. */
package ezeeorder;

class ForumMethods {

	static void register(ServiceStub s) {
	}
}
