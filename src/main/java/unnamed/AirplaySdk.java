/*
 * Sets up the SDK from an activity. The constructor stores the listener, test flag and activity in
 * static fields and prepares logging, then runs the manifest, permission and config checks. Only
 * if all of them pass does it start logging, create the ad cache and a Handler, and send user
 * info. UserInfoSender reads the static activity, so this constructor must run first.
 * handleErrorCode routes server codes to reportError or reportMessage.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.adsdk.ads.BrowserActivity;
import com.adsdk.ads.SmartWallActivity;

public class AirplaySdk extends BaseSdk 
{
   
    static final String TAG = "AirplaySDK";
    public static AirplayListener listener;
    /**
     * Static, so it outlives an instance; a null activity leaves the earlier value unchanged.
     */
    private static boolean initFailed = false;
    public static AirplayTracker tracker = new AirplayTracker();
    static boolean testMode = true;
    static Handler handler;
    static Activity activity;
    private AdCachePrefs prefsHelper;
   
    public AirplaySdk(Activity activityRef, AirplayListener listenerRef, boolean test) {
    	
    	 listener = listenerRef;
       	 testMode = test;
       	 
        Log.i(TAG, "Starting AirPlay.");
       
        // A null activity skips all setup: the static activity and handler keep their earlier
        // values and prefsHelper stays null.
        if(activityRef == null){
    		Log.e(TAG, "Activity must not be null.");
			reportError("Activty must not be null.");
    	}else if(!(activityRef instanceof Activity)){
    		Log.e(TAG, "Invalid activty refrence.");
    		reportError("Invalid Activity reference.");
    	}else{
    		activity = activityRef;
    		// VastLog is set up before checkBrowserActivity, which calls
    		// VastLog.isActivityDeclared.
    		VastLog.init(activity);
    		VastLog.prepare(activity);
    		 if(checkRequirements(activity) && checkBrowserActivity()){
    	        	initFailed = false;
    	        	Log.i(TAG, "AppId: " + VastLog.getAppId());
    	        	VastLog.start();
    	        	prefsHelper = new AdCachePrefs(activity);
    	        	SharedPreferences pref = activity.getSharedPreferences("sdkPrefs",Context.MODE_PRIVATE);
    	        	// The SDK is enabled only when the key is absent, so a false stored by an
    	        	// earlier run is kept.
    	        	if(pref == null || !pref.contains("SDKEnabled"))
    	        		setSdkEnabled(activity,true);
    	        	// A Handler built this way binds to the constructing thread's Looper.
    	        	handler = new Handler();
    	        	startUserInfoSync();
    	        }else{
    	        	 initFailed = true;
    	        }
    	}
       
    }

	
	 private void startUserInfoSync() {
			 // Nothing is sent when the SDK is disabled or VastLog refuses user info; any
			 // exception is only logged.
			 if(isSdkEnabled(activity)){
		 		try {
		 			UserInfoCallback callback = new UserInfoSender(this);
		 		if(VastLog.canSendUserInfo(activity))
		 			callback.load();
		 		} catch (Exception e) {
		 			Log.i("Activitymanager",e.toString());
		 		}
			 }
	}
	
	
     public static final void handleErrorCode(final int code, final String msg) {

	    	// Null or empty messages are ignored. Codes 100, 120 and 130 go to reportError, 150
	    	// and 204 go to reportMessage, and any other code is dropped.
	    	if(msg != null && !msg.equals("")) {
	    		switch (code) {

	    		case 100: {
	    			reportError(msg);
	    			break;
	    		}
	    		
	    		case 204: {
	    			reportMessage(msg);
	    			break;
	    		}
	    		
	    		case 150: {
	    			reportMessage(msg);
	    			break;
	    		}
	    		
	    		case 130:
	    			reportError(msg);
	    			break;
	    		
	    		case 120: {
	    			reportError(msg);
	    			break;
	    		}
	    		
	    		default:{
	    		 	break;
	    		 	}
	    		}
	    	}
	    }
     
    // Utility methods.
     
     	/*
  		 * Checks the required permissions and details for the given context.
  		 */
  	  static boolean checkRequirements(Context context){
  		// Each check runs even after an earlier one fails, so every failing check can report; any
  		// exception makes the result false.
  		boolean requirementsMet = true;
  		try{
  			 if(context == null){
  	    	        Log.e(TAG, "Context is null.");
  					requirementsMet = false;
  					reportError("Context is null");
  	    	    }
  			
  	    		if(!checkPermissions(context)){
  	    			requirementsMet = false;
  	    	}
  	    	if(!checkDetails(context)){
  	    		requirementsMet = false;
  	    	}
  	    	
  	    	if(!new ConfigValidator(context).isValid()){
  	    		requirementsMet = false;
  	    	}
  			// This runs whenever no earlier step threw, whatever the checks returned.
  			new ExportMethodhandlemanager(context).init();
  		}catch(Exception e){
  			Log.e(TAG, "Error occurred while checking required details: ", e);
  			requirementsMet = false;
  		}
  		return requirementsMet;
  	}
  	 
  	 private boolean checkBrowserActivity(){
      	 boolean activitiesDeclared = false;
      	 try{
      		 // SmartWall is checked before Browser, so both missing activities are reported; the
      		 // result is true only when both are declared.
      		 activitiesDeclared = checkSmartWallActivity();
      		 if(!VastLog.isActivityDeclared(activity,BrowserActivity.class)){
      			Log.e(TAG, "Required BrowserActivity not found in Manifest. Please add.");
         		 reportError("Required BrowserActivity not found in Manifest. Please add.");
         		 new ErrorReporter(activity,104);
         		 activitiesDeclared = false;
      		 }
      		
      	 }catch(Exception e){
      		 Log.e(TAG, "Error occurred while validating SmartWall: ", e);
      		 activitiesDeclared = false;
      	 }
      	 return activitiesDeclared;
      }
  	 
  	private boolean checkSmartWallActivity() {
  		 boolean isSmartWallPresent = true;
  		 if(!VastLog.isActivityDeclared(activity,SmartWallActivity.class)){
  			 Log.e(TAG, "Required SmartWallActivity not found in Manifest. Please add.");
     		 reportError("Required SmartWallActivity not found in Manifest. Please add.");
     		 new ErrorReporter(activity,103);
     		isSmartWallPresent = false;
  		 }
  		 return isSmartWallPresent;
  	}

  
}
