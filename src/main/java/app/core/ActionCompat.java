/*
 * Builds platform notifications on API level 20 and up from compat notification data. The static
 * addActionToBuilder turns one NotificationCompatBase.Action into a Notification.Action, with its
 * remote inputs and an extras bundle, and appends it to a Notification.Builder. BuilderCompat
 * fills a single Notification.Builder in its constructor from a template Notification plus
 * explicit arguments, then routes each addAction call through addActionToBuilder on that same
 * builder. build applies the collected extras and any custom views, so actions must be added
 * before build is called.
 */
package app.core;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.ArrayList;

@TargetApi(20)
class ActionCompat {

    /**
     * Each call appends exactly one action to wrappedBuilder, so actions appear in the order the
     * calls are made.
     */
    public static void addActionToBuilder(Notification.Builder wrappedBuilder,
                                          NotificationCompatBase.Action action) {
        Notification.Action.Builder actionBuilder =
                new Notification.Action.Builder(
                        action.getIcon(), action.getTitle(), action.getActionIntent());
        // A null remote-input array gives the action no inputs; otherwise each converted
        // RemoteInput is added in array order.
        if (action.getRemoteInputs() != null) {
            RemoteInput[] inputs = RemoteInputConverter.toRemoteInputs(action.getRemoteInputs());
            for (RemoteInput input : inputs) {
                actionBuilder.addRemoteInput(input);
            }
        }
        Bundle extras;
        // Copying into a new Bundle keeps the putBoolean below from writing into the action's own
        // extras; a null source yields an empty bundle.
        if (action.getExtras() != null) {
            extras = new Bundle(action.getExtras());
        } else {
            extras = new Bundle();
        }
        // The flag is always written, so it replaces any value under the same key that came from
        // the action's extras.
        extras.putBoolean("android.support.allowGeneratedReplies",
                action.getAllowGeneratedReplies());
        actionBuilder.addExtras(extras);
        wrappedBuilder.addAction(actionBuilder.build());
    }

    /** Builds a Notification from the given fields, extras and custom views. */
    public static class BuilderCompat implements NotificationBuilder,
            ActionAcceptor {

        /**
         * The one builder configured in the constructor and shared by addAction, getBuilder and
         * build; changes made through getBuilder also reach the built notification.
         */
        private Notification.Builder builder;
        /**
         * Held separately and handed to the builder only in build, so entries added after
         * construction are not lost.
         */
        private Bundle extras;
        private RemoteViews contentView;
        private RemoteViews bigContentView;

        @SuppressWarnings("deprecation")
        public BuilderCompat(Context context, Notification n,
                             CharSequence contentTitle, CharSequence contentText, CharSequence contentInfo,
                             RemoteViews tickerView, int number, PendingIntent contentIntent, PendingIntent fullScreenIntent,
                             Bitmap largeIcon, int progressMax, int progress, boolean progressIndeterminate,
                             boolean showWhen, boolean useChronometer, int priority, CharSequence subText, boolean localOnly,
                             ArrayList<String> people, Bundle extras, String groupKey, boolean groupSummary,
                             String sortKey, RemoteViews contentView, RemoteViews bigContentView) {
            // Ongoing, only-alert-once, auto-cancel and high-priority are each read as a single
            // bit of n.flags; for example, flags holding only FLAG_AUTO_CANCEL give
            // setAutoCancel(true) and false for the other three, including the full-screen
            // intent's high-priority argument.
            builder = new Notification.Builder(context)
                    .setWhen(n.when)
                    .setShowWhen(showWhen)
                    .setSmallIcon(n.icon, n.iconLevel)
                    .setContent(n.contentView)
                    .setTicker(n.tickerText, tickerView)
                    .setSound(n.sound, n.audioStreamType)
                    .setVibrate(n.vibrate)
                    .setLights(n.ledARGB, n.ledOnMS, n.ledOffMS)
                    .setOngoing((n.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                    .setOnlyAlertOnce((n.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                    .setAutoCancel((n.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                    .setDefaults(n.defaults)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setSubText(subText)
                    .setContentInfo(contentInfo)
                    .setContentIntent(contentIntent)
                    .setDeleteIntent(n.deleteIntent)
                    .setFullScreenIntent(fullScreenIntent,
                            (n.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                    .setLargeIcon(largeIcon)
                    .setNumber(number)
                    .setUsesChronometer(useChronometer)
                    .setPriority(priority)
                    .setProgress(progressMax, progress, progressIndeterminate)
                    .setLocalOnly(localOnly)
                    .setGroup(groupKey)
                    .setGroupSummary(groupSummary)
                    .setSortKey(sortKey);
            // Caller extras are copied in with putAll, so the people entry added below lands in
            // this bundle and not in the caller's; null extras leave it empty.
            this.extras = new Bundle();
            if (extras != null) {
                this.extras.putAll(extras);
            }
            // People are stored only when the list is non-empty; a list of two names becomes a
            // two-element String array under android.people, replacing any such key copied from
            // extras.
            if (people != null && !people.isEmpty()) {
                this.extras.putStringArray("android.people",
                        people.toArray(new String[people.size()]));
            }
            // The custom views are not given to the builder here; build assigns them to the
            // finished notification.
            this.contentView = contentView;
            this.bigContentView = bigContentView;
        }

        @Override
        public void addAction(NotificationCompatBase.Action action) {
            ActionCompat.addActionToBuilder(builder, action);
        }

        @Override
        public Notification.Builder getBuilder() {
            return builder;
        }

        @Override
        @SuppressWarnings("deprecation")
        public Notification build() {
            // Extras are set right before building so that everything gathered since construction
            // is included.
            builder.setExtras(extras);
            Notification notification = builder.build();
            // A null view leaves whatever builder.build() produced, such as the content view taken
            // from n.contentView.
            if (contentView != null) {
                notification.contentView = contentView;
            }
            if (bigContentView != null) {
                notification.bigContentView = bigContentView;
            }
            return notification;
        }

    }
}
