/* Part of the web service replacement (see ServiceStub): the web methods of the app's main jobs. */
package ezeeorder;

class MainMethods {

	static void register(ServiceStub s) {
	}
}
