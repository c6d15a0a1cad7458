/*
 * Immutable ApiOptions value carrying sign-in settings such as account, ID-token, email, profile
 * and domain choices. The constructor sets every field to false or null whatever its arguments, so
 * all instances, the shared DEFAULT included, hold identical state. equals and hashCode agree with
 * that: any two instances compare equal and share one constant hash.
 */
package app.signin;

import com.google.android.gms.common.internal.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SignInOptions implements com.google.android.gms.common.api.Api.ApiOptions {
    /**
     * Shared default instance. The trailing null fills the DefaultConstructorMarker slot, which the
     * constructor never reads.
     */
    public static final SignInOptions DEFAULT = new SignInOptions(false, false, null, false, null, null, false, null, null, null);
    private final boolean useDefaultAccount;
    private final boolean requestIdToken;
    private final String serverClientId;
    private final boolean requestEmail;
    private final boolean requestProfile;
    private final String hostedDomain;
    private final String accountName;
    /**
     * Boxed so that an absent value can be null.
     */
    private final Long expirySeconds;
    private final Long issuedAtMillis;

    @Override
    public final boolean equals(Object o) {
        // Identity check, then a type check; past those only useDefaultAccount is compared, since
        // each remaining Objects.equal call compares null with null and is true.
        if (o == this) return true;
        if (!(o instanceof SignInOptions)) return false;
        return useDefaultAccount == ((SignInOptions) o).useDefaultAccount
                && Objects.equal(null,null)
                && Objects.equal(null,null)
                && Objects.equal(null,null)
                && Objects.equal(null,null)
                && Objects.equal(null,null);
    }

    @Override
    public final int hashCode() {
        // Hashes a fixed array of constants, so the result is the same for every instance.
        return Objects.hashCode(new Object[]{
                false,
                false,
                null,
                false,
                false,
                null,
                null,
                null,
                null});
    }

    SignInOptions(boolean useDefaultAccount, boolean requestIdToken,
                  String serverClientId, boolean requestEmail, String hostedDomain,
                  String accountName, boolean requestProfile, Long expirySeconds,
                  Long issuedAtMillis, DefaultConstructorMarker constructorMarker) {
        // Every instance holds the default values; the arguments are not used.
        this.useDefaultAccount = false;
        this.requestIdToken = false;
        this.serverClientId = null;
        this.requestEmail = false;
        this.requestProfile = false;
        this.hostedDomain = null;
        this.accountName = null;
        this.expirySeconds = null;
        this.issuedAtMillis = null;
    }
}
