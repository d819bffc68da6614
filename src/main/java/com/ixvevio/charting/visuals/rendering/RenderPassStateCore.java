/*
 * Collects warnings, errors and axes whose data range changed during a render pass, and acts on
 * them when the pass state is disposed. dispose first calls onDataRangeChanged on each recorded
 * axis, then logs the warnings and errors through the debug logger, each list joined into one
 * message.
 */
package com.ixvevio.charting.visuals.rendering;

import com.ixvevio.charting.visuals.axes.IAxisCore;
import com.ixvevio.core.framework.DisposableBase;
import com.ixvevio.core.utility.IxveVioDebugLogger;
import com.ixvevio.core.utility.StringUtil;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class RenderPassStateCore extends DisposableBase {

    private final List warnings = new CopyOnWriteArrayList();

    private final List errors = new CopyOnWriteArrayList();

    private final StringBuilder builder = new StringBuilder();

    /**
     * A set, so an axis reported several times in a pass is notified once.
     */
    private final Set<IAxisCore> dataRangeChangedAxes = new CopyOnWriteArraySet<IAxisCore>();

    private void notifyAxesDataRangeChanged() {
        for (IAxisCore axis : dataRangeChangedAxes) {
            axis.onDataRangeChanged();
        }
    }

    private void logRenderMessages() {
        // An empty list joins to an empty string, so nothing is logged for it.
        String warningMessages = joinMessages(warnings);
        if(!StringUtil.isNullOrEmpty(warningMessages)) {
            IxveVioDebugLogger.instance().logWarning("IxveVio Rendering Warnings", warningMessages);
        }

        String errorMessages = joinMessages(errors);
        if(!StringUtil.isNullOrEmpty(errorMessages)) {
            IxveVioDebugLogger.instance().logError("IxveVio Rendering Errors", errorMessages);
        }
    }

    public void addError(final String error) {
        errors.add(error);
    }

    public void addWarning(final String warning) {
        warnings.add(warning);
    }

    @Override
    public void dispose() {
        notifyAxesDataRangeChanged();

        logRenderMessages();
    }

    /**
     * Returns the live list, not a copy.
     */
    public final List<String> getErrors() {
        return errors;
    }

    public final List<String> getWarnings() {
        return warnings;
    }

    public final void notifyDataRangeChanged(final IAxisCore axis) {
        // A null axis is ignored.
        if (null != axis) {
            dataRangeChangedAxes.add(axis);
        }
    }

    private String joinMessages(List messages) {
        // The builder is shared across calls and is reset before each join.
        builder.setLength(0);
        final int size = messages.size();
        for (int i = 0; i < size; i++) {
            // Every message, including the last, is followed by a newline.
            builder.append((String) messages.get(i)).append("\n");
        }
        return builder.toString();
    }
}
