/*
 * Bundles a captured Android Context with an integer selector and, when invoked with no arguments,
 * hands that Context to one of thirteen targets. The targets are contact actions, profile policy
 * pages, WeChat service actions, and module factories that build an audio player cache and
 * recording, download or content directories. The selector is fixed at construction, so one
 * instance always runs the same target and returns whatever it returns.
 */
package app.lambda;

import android.content.Context;

import com.dorrevo.app.core.di.AudioModule;
import com.dorrevo.app.core.di.ContentModule;
import com.dorrevo.app.feature.profile.ContactScreenKt;
import com.dorrevo.app.feature.profile.ProfileScreenKt;
import com.dorrevo.app.feature.profile.WechatServiceScreenKt;

/**
 * No-argument callbacks that each hand the captured context to one target, chosen by {@code kind}.
 */
public final class ContextScreenThunk implements q9.a_2 {

    /** selects the lambda body to run */
    public final int kind;

    /** the captured context */
    public final Context context;

    /**
     * Any kind outside 0 to 11, including negative values, falls through to the content-directory
     * factory rather than failing, so a mistyped selector still returns a result.
     */
    public ContextScreenThunk(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // The switch runs on every call and nothing is cached, so the cache and directory
        // factories under kinds 9 to 11 and the default run again each time.
        switch (kind) {
            case 0:
                return ContactScreenKt.openEmail(context);
            case 1:
                return ContactScreenKt.dialPhone(context);
            case 2:
                return ContactScreenKt.openWebsite(context);
            case 3:
                return ProfileScreenKt.openPrivacyPolicy(context);
            case 4:
                return ProfileScreenKt.openUserAgreement(context);
            case 5:
                return WechatServiceScreenKt.openWechat(context);
            case 6:
                return WechatServiceScreenKt.saveQrCode(context);
            case 7:
                return WechatServiceScreenKt.openCustomerService(context);
            case 8:
                return WechatServiceScreenKt.openOfficialAccount(context);
            case 9:
                return AudioModule.createPlayerCache(context);
            case 10:
                return AudioModule.createRecordingDirectory(context);
            case 11:
                return AudioModule.createDownloadDirectory(context);
            default:
                return ContentModule.createContentDirectory(context);
        }
    }
}
