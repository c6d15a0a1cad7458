/*
 * One shared instance (INSTANCE, private constructor) fires an ACTION_VIEW intent with the parsed
 * URL through the given context's startActivity.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens outside web pages in the browser. */
public final class ExternalLinks {
    public static final ExternalLinks INSTANCE = new ExternalLinks();

    private ExternalLinks() {
    }

    public void open(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
