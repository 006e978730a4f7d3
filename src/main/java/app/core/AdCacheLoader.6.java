package app.core;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Environment;

import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.VideoPlayer;
import java.lang.ref.WeakReference;

public final class AdCacheLoader
{
    static int branchCounter = 0;
    static int branchState = 1;
    public String adUrl2;
    public long duration;
    public String adUrl;
    public String adTag;
    public String adType;
    public String adId2;
    public long adTimestamp;
    WeakReference<MMAdView> viewRef;
    String adSpaceName;

    public final boolean isCachedAdPlayable(MMAdView mmadview)
    {
        if (mmadview.ˉ.equalsIgnoreCase("MMFullScreenAdLaunch") && adId2 != null) {
             if( ! AdCacheManager.getInstance(mmadview.getContext()).isAdValid(mmadview.ˉ, duration) ) {
             	adId2 = null;
                adUrl = null;
                duration = 0;
                return false;
            }
            return true;
        }
        if (mmadview.ˉ.equalsIgnoreCase("MMFullScreenAdTransition") && adType != null) {
            if ( ! AdCacheManager.getInstance(mmadview.getContext()).isAdValid(mmadview.ˉ, adTimestamp) ) {
                adType = null;
                adUrl2 = null;
                adTimestamp = 0;
                return false;
            }
            return true;
        }

        SharedPreferences sharedpreferences = mmadview.getContext().getSharedPreferences("MillennialMediaSettings", 0);
        String adName = sharedpreferences.getString("lastDownloadedAdName", null);
        
        boolean cachedVideoShown = sharedpreferences.getBoolean(decode(8, false, 12, 193, new char[]{}).intern(), false);
        
        switch ( adName != null ? 1 : 0 ) {
        case 0:
        	return false;
      
        case 1:
    		break;        
        }       	       
        
        if(!hasAdEntry(adName, mmadview))
        {         	
            decodeIndexed(605068931, 600600994, (short) -119).intern();
            return false;
        }
        
        if( !hasCachedVideo(mmadview.getContext(), adName, null) ) {         	
            decode(31, false, 38, 184, new char[]{}).intern();
             return false;
        }
        
        if ( isAdStored(adName, mmadview) ) {
            decode(4, false, 22, 181, new char[]{}).intern();
            return false;
        }

        if (cachedVideoShown) {                    	        	
            decode(11, true, 25, 183, new char[]{}).intern();
            return false;
        }                       

        AdDatabase addatabase = null;
        long expiration = 0L;
        try {
            addatabase = new AdDatabase(mmadview.getContext());
            expiration = addatabase.getExpirationTime(adName);
        } catch (SQLiteException ex) {        	
            // the check below then runs with no stored expiration
        }
        finally
        {                	           
            if (addatabase != null)
                addatabase.close();
        }
        if(AdCacheManager.getInstance(mmadview.getContext()).isAdValid(mmadview.ˉ, expiration))
        {
            return true;
        }
        decode(2, false, 40, 182, new char[]{}).intern();
        return false;
    }

    public static void launchCachedVideo(String adName, MMAdView mmadview)
    {
	    switch (adName != null ? 1 : 0) {
        case 0:
        	return;        
	       case 1:	      	 	
        }                        

        SharedPreferences.Editor editor = mmadview.getContext().getSharedPreferences("MillennialMediaSettings", 0).edit();
        editor.putBoolean(decode(8, false, 12, 193, new char[]{}).intern(), true);
        editor.commit();        
	    
	    switch (mmadview.ˋˊ != null ? 1 : 0) {
        case 1:
            try {
                mmadview.ˋˊ.MMAdOverlayLaunched(mmadview);
            } catch (Exception ex) {
                // a failing listener does not stop the launch
            }
            break;
        case 0:
         break;     
        }            

	    Intent intent = (new Intent()).setClass(mmadview.getContext(), com.millennialmedia.android.VideoPlayer.class);

	    intent.setFlags(0x24000000);

	    intent.putExtra("cached", true);

	    intent.putExtra("adName", adName);
        AdDatabase addatabase = null;
        boolean databaseExists = false;
        try {      
            addatabase = new AdDatabase(mmadview.getContext());
            databaseExists = addatabase.isVideoCached(adName);	            
        } catch (SQLiteException sqliteexception) {
            return;
        }
        finally{
        if (addatabase != null)
        addatabase.close();
      }
        
	    // cached videos play from external storage, otherwise the name is used as the URI
	    if (databaseExists && Environment.getExternalStorageState().equals("mounted"))
	        intent.setData(Uri.parse(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.mmsyscache/" + adName + "/video.dat"));
	    else
	        intent.setData(Uri.parse(adName));
	    
	    mmadview.getContext().startActivity(intent);         			    		
    }
}
