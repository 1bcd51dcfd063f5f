/*
 * Groups many small deferred actions behind one Runnable type, selected by an integer code. Cases
 * 0 to 5 release camera resources or notify their owners. The remaining cases act on the app's UI:
 * they open a swipe row, pass session details to a web view script, navigate up, make a view
 * square or open a spinner. Each run performs exactly one branch and keeps no state between runs.
 */
package camera.pipeline;

import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;
import androidx.camera.camera2.internal.ProcessingCaptureSession;
import androidx.camera.camera2.internal.SynchronizedCaptureSessionBaseImpl;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.SafeCloseImageReaderProxy;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.view.PreviewViewImplementation;
import androidx.camera.view.SurfaceViewImplementation;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.navigation.fragment.NavHostFragment;

import com.dorroVel.fismobile.R;
import com.dorroVel.fismobile.fragment.webview.TpaStreamFragment;
import com.dorroVel.fismobile.view.signup.SignUpQuestion;
import com.daimajia.swipe.SwipeLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.loading.ViewExtensions;
import app.webview.BaseWebViewFragment;
import quanotix.binding.SwipeRowBinding;

/**
 * Runs one deferred action chosen by type. The target must be of the class that case casts to, or
 * the cast throws ClassCastException. Type 6 and any type above 10 fall to the default branch.
 */
public final class RunnableTask implements Runnable {
    public final int type;
    public final Object target;

    public RunnableTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                DeferrableSurface surface = (DeferrableSurface) target;
                // heldSurfaces is static on ProcessingCaptureSession, so this removal is shared by
                // every instance.
                ProcessingCaptureSession.heldSurfaces.remove(surface);
                break;
            }
            case 1: {
                SynchronizedCaptureSessionBaseImpl key = (SynchronizedCaptureSessionBaseImpl) target;
                // The session is passed to its own onSessionFinished as the argument.
                key.onSessionFinished(key);
                break;
            }
            case 2: {
                ImageProxy image = (ImageProxy) target;
                image.close();
                break;
            }
            case 3: {
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) target;
                // Completes the adapter's future successfully, with a null value.
                completer.set(null);
                break;
            }
            case 4: {
                SafeCloseImageReaderProxy imageReader = (SafeCloseImageReaderProxy) target;
                imageReader.safeClose();
                break;
            }
            case 5: {
                SurfaceViewImplementation viewfinder = (SurfaceViewImplementation) target;
                PreviewViewImplementation.OnSurfaceNotInUseListener listener = viewfinder.mOnSurfaceNotInUseListener;
                if (listener != null) {
                    listener.onSurfaceNotInUse();
                    // The listener is cleared after it fires, so running this task again does
                    // nothing; a null listener skips both steps.
                    viewfinder.mOnSurfaceNotInUseListener = null;
                }
                break;
            }
            case 7: {
                SwipeRowBinding binding = (SwipeRowBinding) target;
                binding.swipeLayout.open(SwipeLayout.DragEdge.Right);
                break;
            }
            case 8: {
                BaseWebViewFragment baseWebViewFragment = (BaseWebViewFragment) target;
                String accessToken = baseWebViewFragment.getAccountViewModel().credentials.getAccessToken();
                // A null token becomes empty so the matcher can still run; an empty token finds no
                // match.
                if (accessToken == null) {
                    accessToken = "";
                }
                Pattern compile = Pattern.compile("expireson=([0-9]+)");
                Matcher matcher = compile.matcher(accessToken);
                // For example, a token containing expireson=12345 gives the group expireson=12345.
                // The prefix is replaced away, and the remaining digits are parsed to a Long.
                textutil.RegexMatch match = !matcher.find(0) ? null : new textutil.RegexMatch(matcher, accessToken);
                Long expiresOn;
                if (match != null) {
                    String group = match.matcher.group();
                    expiresOn = textutil.NumberParsing.toLongOrNull(textutil.TextReplace.replace(group, "expireson=", ""));
                } else {
                    expiresOn = null;
                }
                // With no match, expiresOn is null and String.valueOf produces the text null,
                // which goes into the script as is.
                String expiry = String.valueOf(expiresOn);
                String primaryColor = baseWebViewFragment.getColorHex(R.color.primary);
                String secondaryColor = baseWebViewFragment.getColorHex(R.color.secondary);
                String tertiaryColor = baseWebViewFragment.getColorHex(R.color.tertiary);
                String firstArg = (String) baseWebViewFragment.getAccountViewModel().firstScriptArg.getValue();
                String secondArg = (String) baseWebViewFragment.getAccountViewModel().secondScriptArg.getValue();
                WebView webView = baseWebViewFragment.getWebView();
                // With no web view the script is skipped, but navigation still runs.
                if (webView != null) {
                    // Builds a JavaScript call on the iframe name. Its arguments are quoted
                    // strings, except expiry, which is inserted unquoted.
                    StringBuilder script = StringHelper.joinToBuilder(baseWebViewFragment.getIframeName(), "(\"", firstArg, "\", \"", secondArg);
                    strings.BuilderHelper.appendAll(script, "\", \"", accessToken, "\", ", expiry);
                    strings.BuilderHelper.appendAll(script, ", \"22.08.02\", \"", primaryColor, "\", \"", secondaryColor);
                    // The null callback means the script's result is discarded.
                    webView.evaluateJavascript(script.append("\", \"").append(tertiaryColor).append("\");").toString(), null);
                }
                try {
                    NavHostFragment.findNavController(baseWebViewFragment).navigateUp();
                } catch (Exception e10) {
                    // Navigation failures are ignored.
                }
                break;
            }
            case 9: {
                TpaStreamFragment tpaStreamFragment = (TpaStreamFragment) target;
                // Unlike case 8, this navigation call is not wrapped in a try, so an exception
                // reaches the caller of run.
                NavHostFragment.findNavController(tpaStreamFragment).navigateUp();
                break;
            }
            case 10: {
                ViewDataBinding viewDataBinding = (ViewDataBinding) target;
                // Sets the height to the measured width to make the root square; for example, a
                // width of 1080 gives a height of 1080. The view must already be measured, or the
                // height becomes 0.
                viewDataBinding.getRoot().getLayoutParams().height = viewDataBinding.getRoot().getMeasuredWidth();
                // requestLayout makes the changed layout params take effect.
                viewDataBinding.getRoot().requestLayout();
                break;
            }
            default:
                SignUpQuestion signUpQuestion = (SignUpQuestion) target;
                // performClick triggers the spinner's click handling, as a tap would.
                signUpQuestion.getSignUpQuestionSpinner().performClick();
        }
    }
}
