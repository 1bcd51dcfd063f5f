package camera.pipeline;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.MetadataListReader;
import androidx.emoji2.text.MetadataRepo;

import com.dorroVel.fismobile.R;
import com.dorroVel.fismobile.fragment.webview.TpaStreamFragment;
import com.dorroVel.fismobile.view.signup.SignUpQuestion;
import com.daimajia.swipe.SwipeLayout;

import java.nio.MappedByteBuffer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.loading.ViewExtensions;
import app.webview.BaseWebViewFragment;
import quanotix.binding.SwipeRowBinding;

/**
 * Runs one deferred action chosen by type. The target must be of the class that case casts to, or
 * the cast throws ClassCastException. Any type above 10 falls to the default branch.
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
                core.ManagedSurface surface = (core.ManagedSurface) target;
                ProcessingSession.heldSurfaces.remove(surface);
                break;
            }
            case 1: {
                SessionBase key = (SessionBase) target;
                key.onSessionFinished(key);
                break;
            }
            case 2: {
                compat.ReleaseQueue.Item item = (compat.ReleaseQueue.Item) target;
                compat.Releaser.release(item.resource);
                break;
            }
            case 3: {
                completion.FutureCompleter.Handle completer = (completion.FutureCompleter.Handle) target;
                completer.set(null);
                break;
            }
            case 4: {
                androidx.camera.core.p_2 provider = (androidx.camera.core.p_2) target;
                provider.a();
                break;
            }
            case 5: {
                androidx.camera.view.d_2 viewfinder = (androidx.camera.view.d_2) target;
                // The listener is called at most once. Clearing it after the call means a later
                // run finds null and does nothing.
                androidx.camera.view.c_2.a_2 listener = viewfinder.g;
                if (listener != null) {
                    ((preview.SurfaceNotInUseListener) listener).a();
                    viewfinder.g = null;
                }
                break;
            }
            case 6: {
                FontRequestEmojiCompatConfig.FontRequestMetadataLoader loader =
                        (FontRequestEmojiCompatConfig.FontRequestMetadataLoader) target;
                // With no callback registered there is nobody to tell, so the font fetch is
                // skipped entirely.
                synchronized (loader.d) {
                    if (loader.h == null) {
                        return;
                    }
                }
                try {
                    fonts.FontEntry fontEntry = loader.d();
                    int resultCode = fontEntry.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.d) {
                        }
                    }
                    // Any non-zero result code, including 2, ends up in the catch below and is
                    // reported through onFailed.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    MetadataRepo repo;
                    try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = loader.a;
                        fonts.FontEntry[] entries = {fontEntry};
                        Typeface typeface = typefaces.TypefaceFactory.impl.create(context, entries, 0);
                        MappedByteBuffer buffer = typefaces.FontFiles.map(loader.a, fontEntry.uri);
                        // A missing buffer or typeface counts as a load failure rather than
                        // producing an empty repo.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        // The nested finally blocks make sure each Trace.beginSection is matched
                        // by an endSection, even when building the repo throws.
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            repo = new MetadataRepo(typeface, MetadataListReader.read(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // The callback is read again under the lock. If it was cleared while loading,
                    // the repo is dropped.
                    synchronized (loader.d) {
                        EmojiCompat.MetadataRepoLoaderCallback callback = loader.h;
                        if (callback != null) {
                            callback.onLoaded(repo);
                        }
                    }
                    // loader.b() runs on both the success path and the failure path.
                    loader.b();
                    return;
                } catch (Throwable error) {
                    synchronized (loader.d) {
                        EmojiCompat.MetadataRepoLoaderCallback callback = loader.h;
                        if (callback != null) {
                            callback.onFailed(error);
                        }
                    }
                    loader.b();
                    return;
                }
            }
            case 7: {
                SwipeRowBinding binding = (SwipeRowBinding) target;
                binding.swipeLayout.j(SwipeLayout.DragEdge.Right);
                break;
            }
            case 8: {
                BaseWebViewFragment baseWebViewFragment = (BaseWebViewFragment) target;
                String accessToken = baseWebViewFragment.getAccountViewModel().credentials.getAccessToken();
                // A null token becomes empty so the matcher can run. Then nothing matches and
                // expiry is the text "null".
                if (accessToken == null) {
                    accessToken = "";
                }
                // Only the first match is used. For example, "...expireson=12345..." gives
                // expiresOn 12345 and expiry "12345".
                Pattern compile = Pattern.compile("expireson=([0-9]+)");
                Matcher matcher = compile.matcher(accessToken);
                textutil.RegexMatch match = !matcher.find(0) ? null : new textutil.RegexMatch(matcher, accessToken);
                Long expiresOn;
                if (match != null) {
                    String group = match.matcher.group();
                    expiresOn = textutil.NumberParsing.toLongOrNull(textutil.TextReplace.replace(group, "expireson=", ""));
                } else {
                    expiresOn = null;
                }
                // String.valueOf on a null Long yields "null". It is placed unquoted in the
                // script, so the page receives a null literal.
                String expiry = String.valueOf(expiresOn);
                String primaryColor = baseWebViewFragment.getColorHex(R.color.primary);
                String secondaryColor = baseWebViewFragment.getColorHex(R.color.secondary);
                String tertiaryColor = baseWebViewFragment.getColorHex(R.color.tertiary);
                String firstArg = (String) baseWebViewFragment.getAccountViewModel().firstScriptArg.getValue();
                String secondArg = (String) baseWebViewFragment.getAccountViewModel().secondScriptArg.getValue();
                WebView webView = baseWebViewFragment.getWebView();
                if (webView != null) {
                    // This builds name("a", "b", "token", expiry, "22.08.02", "p", "s", "t");
                    // where expiry is the only unquoted argument.
                    StringBuilder script = StringHelper.joinToBuilder(baseWebViewFragment.getIframeName(), "(\"", firstArg, "\", \"", secondArg);
                    strings.BuilderHelper.appendAll(script, "\", \"", accessToken, "\", ", expiry);
                    strings.BuilderHelper.appendAll(script, ", \"22.08.02\", \"", primaryColor, "\", \"", secondaryColor);
                    webView.evaluateJavascript(script.append("\", \"").append(tertiaryColor).append("\");").toString(), null);
                }
                // Navigating back is attempted even without a web view. Any exception it throws is
                // swallowed.
                try {
                    ViewExtensions.findNavigator(baseWebViewFragment).navigateBack();
                } catch (Exception e10) {
                    // Navigation failures are ignored.
                }
                break;
            }
            case 9: {
                TpaStreamFragment tpaStreamFragment = (TpaStreamFragment) target;
                // Unlike type 8, a navigation exception here propagates to the caller.
                ViewExtensions.findNavigator(tpaStreamFragment).navigateBack();
                break;
            }
            case 10: {
                ViewDataBinding viewDataBinding = (ViewDataBinding) target;
                // This makes the view square using its width. Before the first measure pass,
                // getMeasuredWidth is 0, so the height would be 0.
                viewDataBinding.j.getLayoutParams().height = viewDataBinding.j.getMeasuredWidth();
                viewDataBinding.j.requestLayout();
                break;
            }
            default:
                SignUpQuestion signUpQuestion = (SignUpQuestion) target;
                signUpQuestion.getSignUpQuestionSpinner().performClick();
        }
    }
}
