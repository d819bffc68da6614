/*
 * Holds the captured arguments for one of two composable bodies and replays them when invoked with
 * a Composer and an Integer: a selectable-chips bottom sheet, or the change-language list. Each of
 * the two constructors fixes the case index, 0 or 1, and stores its values in shared untyped
 * fields, so a field's real type depends on which constructor ran. invoke casts the fields back to
 * the types that constructor took.
 */
package com.valvonix.feature.account.presentation.bottom_sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.valvonix.domain.coordinator.entity.ComposeBottomSheet;
import com.valvonix.feature.change_language.presentation.ui.ChangeLanguageScreenKt;
import com.valvonix.feature.change_language.presentation.ui.ChangeLanguageScreenVM;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class SelectableChipsBottomSheetContent implements Function2 {

    // selects which lambda body this instance runs
    public final int caseIndex;

    /**
     * Holds the bottom-sheet model for case 0 or a Compose State for case 1; invoke casts it
     * according to caseIndex.
     */
    public final Object sheet;
    public final boolean selected;
    /**
     * Holds a SelectableChipsWithButtonBottomSheetVM for case 0 or a ChangeLanguageScreenVM for
     * case 1.
     */
    public final Object viewModel;
    public final List options;

    public SelectableChipsBottomSheetContent(ComposeBottomSheet.SelectableChipsWithButtonBottomSheet selectableChipsWithButtonBottomSheet, boolean z, SelectableChipsWithButtonBottomSheetVM selectableChipsWithButtonBottomSheetVM, List list) {
        // This constructor only ever sets case 0, so invoke takes the bottom-sheet branch for
        // instances built here.
        this.caseIndex = 0;
        this.sheet = selectableChipsWithButtonBottomSheet;
        this.selected = z;
        this.viewModel = selectableChipsWithButtonBottomSheetVM;
        this.options = list;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        switch (this.caseIndex) {
            case 0: return (SelectableChipsWithButtonBottomSheetKt.buildSheetContent(
                    (ComposeBottomSheet.SelectableChipsWithButtonBottomSheet) this.sheet,
                    this.selected,
                    (SelectableChipsWithButtonBottomSheetVM)this.viewModel,
                    this.options,

                    (Composer) composer,
                    ((Integer) intValue).intValue()));
        }
        // Reached only for case 1, where the second constructor stored sheet as a State and
        // viewModel as a ChangeLanguageScreenVM, so these casts match.
        return ChangeLanguageScreenKt.changeLanguageListContent(
                this.options,
                (State) this.sheet,
                this.selected,
                (ChangeLanguageScreenVM) this.viewModel,
                (Composer) composer,
                ((Integer) intValue).intValue());
    }

    public SelectableChipsBottomSheetContent(List list, State state, boolean z, ChangeLanguageScreenVM vm) {
        this.caseIndex = 1;
        this.options = list;
        this.sheet = state;
        this.selected = z;
        this.viewModel = vm;
    }
}
