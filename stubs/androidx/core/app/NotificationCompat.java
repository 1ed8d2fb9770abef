// Stand-in for androidx NotificationCompat (androidx unavailable): wraps Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class NotificationCompat {
    public static class Builder {
        private final Notification.Builder b;

        public Builder(Context c, String channelId) {
            // The platform builder taking a channel id exists only from API 26, while
            // NotificationCompat's also runs on older versions.
            b = new Notification.Builder(c, channelId);
        }

        public Builder setAutoCancel(boolean on) {
            b.setAutoCancel(on);
            return this;
        }

        public Builder setSmallIcon(int icon) {
            b.setSmallIcon(icon);
            return this;
        }

        public Builder setColor(int c) {
            b.setColor(c);
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            b.setLargeIcon(icon);
            return this;
        }

        public Builder setDefaults(int d) {
            b.setDefaults(d);
            return this;
        }

        public Builder setPriority(int p) {
            b.setPriority(p);
            return this;
        }

        public Builder setContentTitle(CharSequence t) {
            b.setContentTitle(t);
            return this;
        }

        public Builder setContentText(CharSequence t) {
            b.setContentText(t);
            return this;
        }

        public Builder setChannelId(String id) {
            b.setChannelId(id);
            return this;
        }

        public Builder setFullScreenIntent(PendingIntent pi, boolean high) {
            b.setFullScreenIntent(pi, high);
            return this;
        }

        public Notification build() {
            return b.build();
        }
    }
}
