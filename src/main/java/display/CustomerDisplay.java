/*
 * Callers send the display commands, each with an optional content and extra value, and release it
 * when finished.
 */
package display;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The customer display: the screen facing the customer at the till.
 */
public interface CustomerDisplay {
    void sendCommand(@NonNull String cmd, @Nullable String cmdContent, @Nullable String cmdExt);

    void release();
}
