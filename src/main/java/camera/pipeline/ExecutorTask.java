package camera.pipeline;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Type 0 marks a use case active. Every other type runs the background emoji metadata load.
 */
public final class ExecutorTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    public ExecutorTask(int type,Object target,Object arg1, Object arg2) {
        this.type = type;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0 : {
                CameraHost host = (CameraHost) target;
                String str = (String) arg1;
                core.SessionSettings settings = (core.SessionSettings) arg2;
                host.debugLog("Use case " + str + " ACTIVE");
                core.UseCaseRegistry registry = host.attachState;
                // The record is created on first activation from the given settings and reused
                // after that. It is marked active in both cases.
                core.UseCaseRegistry.Record record = (core.UseCaseRegistry.Record) registry.records.get(str);
                if (record == null) {
                    record = new core.UseCaseRegistry.Record(settings);
                    registry.records.put(str, record);
                }
                record.active = true;
                host.attachState.update(str, settings);
                host.updateSessionConfig();
                break;
            }
            default : {
                EmojiCompatInitializer.BackgroundDefaultLoader loader = (EmojiCompatInitializer.BackgroundDefaultLoader) target;
                EmojiCompat.MetadataRepoLoaderCallback callback = (EmojiCompat.MetadataRepoLoaderCallback) arg1;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) arg2;
                try {
                    EmojiCompat.Config config = DefaultEmojiCompatConfig.create(loader.a);
                    if (config != null) {
                        FontRequestEmojiCompatConfig.FontRequestMetadataLoader metadataLoader =
                                (FontRequestEmojiCompatConfig.FontRequestMetadataLoader) config.a;
                        // The executor is stored under the same lock the loader uses when it reads
                        // its fields.
                        synchronized (metadataLoader.d) {
                            metadataLoader.f = threadPoolExecutor;
                        }
                        config.a.load(new androidx.emoji2.text.f_2(callback, threadPoolExecutor));
                        break;
                    } else {
                        // A null config is thrown here so it goes through the same failure path as
                        // other errors.
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                } catch (Throwable error) {
                    callback.onFailed(error);
                    threadPoolExecutor.shutdown();
                }
            }
        }
    }
}
