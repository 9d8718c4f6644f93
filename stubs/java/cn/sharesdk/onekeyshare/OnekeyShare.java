package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

/**
 * Stand-in for ShareSDK's OnekeyShare, a share service that no registry serves. show() hands the
 * share to the system as an ACTION_SEND with the title, the text and url, and the platform.
 */
public class OnekeyShare {

    public static final String EXTRA_PLATFORM = "platform";

    private String platform;
    private String title;
    private String text;
    private String url;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    // What follows shapes the service's own share sheet, which this stand-in does not have.

    public void setSilent(boolean silent) {
    }

    public void setTheme(OnekeyShareTheme theme) {
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setComment(String comment) {
    }

    public void setVenueName(String venueName) {
    }

    public void setVenueDescription(String venueDescription) {
    }

    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
    }

    /**
     * Unlike ShareSDK's OnekeyShare, whose show opens its own share panel and shares through the
     * platform's SDK, this starts an ACTION_SEND activity and passes the platform only as an
     * extra.
     */
    public void show(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text + " " + url);
        intent.putExtra(EXTRA_PLATFORM, platform);
        context.startActivity(intent);
    }
}
