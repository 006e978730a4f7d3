/*
 * Keeps the plugin bindings. unbindAll stops and unbinds each plugin and empties the list.
 * findBinding returns the first matching package's binding, or null.
 */
package app.core;

import java.util.ArrayList;

public final class ServiceBindingRegistry {

    public ArrayList<ChannelPlugin> bindings = new ArrayList<>();

    public final boolean unbindAll()
    {

        for(ChannelPlugin cp : bindings)
        {
            if(cp!=null) {
				// Clearing running first lets the BindRetryThread loop stop before the connection
				// is dropped.
				cp.running.set(false);
                cp.icon = null;
				cp.waiting.set(true);
				cp.label = null;

                if (cp.connection != null) {
                    cp.context.unbindService(cp.connection);
                }

				cp.connection = null;
            }

        }

        bindings.clear();
        return true;
    }

    public final ChannelPlugin findBinding(String pkg)
    {
        ChannelPlugin cp = null;

        for(ChannelPlugin p : bindings)
        {
            if(p!=null && p.packageName.equals(pkg))
            {
                cp = p;
                break;
            }
        }

        return cp;
    }

}
