/* Part of the web service replacement (see ServiceStub): the web methods of the app's project jobs. */
package ezeeorder;

class ProjectMethods {

	static void register(ServiceStub s) {
	}
}
