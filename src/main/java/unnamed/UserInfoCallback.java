/*
 * Asynchronous work is started by load, and its outcome arrives later through onResult.
 */
package unnamed;

public interface UserInfoCallback {
	public void load();
	
	public void onResult(Object result);
}
