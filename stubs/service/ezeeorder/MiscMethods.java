/* Part of the web service replacement (see ServiceStub): the web methods of the app's misc jobs. */
package ezeeorder;

class MiscMethods {

	static void register(ServiceStub s) {
	}
}
