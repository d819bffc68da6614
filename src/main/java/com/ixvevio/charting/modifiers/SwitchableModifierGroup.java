/*
 * Extends a modifier group so that child modifiers registered under a named group receive touches
 * only while that group is current, and a two-finger double tap cycles to the next group.
 * GroupManager maps modifier names to group names and keeps the groups in a deque whose head is
 * the current group. Modifiers without a group always pass the group check. Touch events go to the
 * child modifiers first and then to the tap detector, which calls onTwoFingerDoubleTap.
 */
package com.ixvevio.charting.modifiers;

import android.widget.Toast;

import com.ixvevio.charting.utility.SimpleTwoFingerDoubleTapDetector;
import com.ixvevio.core.utility.touch.ModifierTouchEventArgs;

import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;

public class SwitchableModifierGroup extends ModifierGroup implements SimpleTwoFingerDoubleTapDetector.OnTwoFingerDoubleTapListener {
    /**
     * Passes this as the listener, so a detected gesture calls onTwoFingerDoubleTap.
     */
    private final SimpleTwoFingerDoubleTapDetector twoFingerTapDetector = new SimpleTwoFingerDoubleTapDetector(this);
    public final GroupManager groupManager = new GroupManager();

    public void addModifier(IChartModifier modifier) {
        getChildModifiers().add(modifier);
    }

    public void removeModifigierWithGroup(IChartModifier modifier) {
        getChildModifiers().remove(modifier);
        // Only the name mapping is removed; the group name stays in the rotation.
        groupManager.deregisterModifierInGroup(modifier);
    }

    public void addModifierWithGroup(IChartModifier modifier, String groupName) {
        addModifier(modifier);
        groupManager.registerModifierInGroup(modifier, groupName);
    }

    @Override
    public void onTwoFingerDoubleTap() {
        final String groupName = groupManager.switchGroup();
        // Briefly shows the name of the new current group on screen.
        Toast.makeText(getContext(), "Switching to: " + groupName, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final boolean shouldDispatchTo(ModifierTouchEventArgs args, IChartModifier modifier) {
        // The group check comes first, so the base dispatch rule is consulted only for modifiers
        // in the current group or in no group.
        return groupManager.checkGroup(modifier) && super.shouldDispatchTo(args, modifier);
    }

    @Override
    public void onTouch(ModifierTouchEventArgs args) {
        super.onTouch(args);
        // Runs after dispatch, and the OR keeps isHandled true if a child already handled the
        // event.
        args.isHandled |= twoFingerTapDetector.onTouchEvent(args.e);
    }

    public static class GroupManager {
        /**
         * Keyed by modifier name, so modifiers sharing a name share one entry and the last
         * registration wins.
         */
        private final HashMap<String, String> groupByModifier = new HashMap<>();
        private final Deque<String> groupOrder = new LinkedList<>();

        public final boolean checkGroup(IChartModifierCore modifier) {
            final String modifierName = modifier.getName();
            final String modifierGroup = groupByModifier.get(modifierName);
            // A non-null group was registered earlier, so the deque is not empty here.
            return (modifierGroup == null || modifierGroup.equals(groupOrder.getFirst()));
        }

        public void registerModifierInGroup(IChartModifierCore modifier, String groupName) {
            groupByModifier.put(modifier.getName(), groupName);
            // Each group name enters the rotation once, in the order of first registration.
            if (groupOrder.contains(groupName) == false) {
                groupOrder.addLast(groupName);
            }
        }

        public void deregisterModifierInGroup(IChartModifierCore modifier) {
            groupByModifier.remove(modifier.getName());
        }

        public String switchGroup() {
            // Moves the head to the tail. With groups A, B, C the order becomes B, C, A and B is
            // returned. With no group registered, removeFirst throws NoSuchElementException.
            final String groupName = groupOrder.removeFirst();
            groupOrder.addLast(groupName);
            return groupOrder.getFirst();
        }
    }
}
