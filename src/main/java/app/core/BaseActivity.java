/*
 * Activity subclass that keeps a private map from class objects to instances and builds with the
 * plain Activity constructor.
 */
package app.core;

import android.app.Activity;

public class BaseActivity extends Activity
{
    private SimpleArrayMap<Class < ? extends Object >, Object > instances = new SimpleArrayMap<Class < ? extends Object >, Object >();       
   
   	public BaseActivity() {
   		super();
	}
}
