/*
 * Holds the five values of one share in final fields set once in the constructor, so a Share never
 * changes after it is built and can be handed between callers as is.
 */
package cn.sharesdk.onekeyshare;

/**
 * What a share hands on: a title, a text, an image and the link to the content.
 */
public class Share {
    private final String title;
    private final String text;
    private final String imageUrl;
    private final String contentUrl;
    private final String imagePath;

    public Share(String title, String text, String imageUrl, String contentUrl, String imagePath) {
        this.title = title;
        this.text = text;
        this.imageUrl = imageUrl;
        this.contentUrl = contentUrl;
        this.imagePath = imagePath;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    @Override
    public String toString() {
        // String concatenation prints an unset field as "null" instead of throwing, so toString
        // also works on a partly filled share, e.g. Share{title=null, ...}.
        return "Share{title=" + title + ", text=" + text + ", imageUrl=" + imageUrl
                + ", contentUrl=" + contentUrl + ", imagePath=" + imagePath + "}";
    }
}
