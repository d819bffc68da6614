/*
 * Holds JavaScript source, assembled from Kotlin string constants, that finds page elements and
 * reports their bounds, or presses a toolbar button. The private constants are reusable snippets:
 * a document-height statement, a viewport test, and checks that scan the body's direct children
 * for overlay windows that are still showing. Each jsFind script wraps these in a javascript: IIFE
 * and finds its target. It then passes the hint token, the rectangle, a visibility flag and the
 * document height to DemoView.saveWebViewElementPosition. All values are compile-time constants,
 * so the splicing happens at build time.
 */
package com.valvonix.app.demo

/**
 * Every jsFind script runs the height fragment first, so height exists when the search reports,
 * and then declares its helper functions. Each search stops at the first match through the
 * exit_loops label. With no match, DemoView is never called and only the start and end log lines
 * appear. The rectangle is always reported; the flag is the viewport test ANDed with one overlay
 * check. jsPressBtnQuotes instead returns the string 'true' only if no listed overlay is showing
 * and a symbols bar button exists. In that case it first dispatches a bubbling, non-cancelable
 * 'touchclick' on the first such button; otherwise it returns 'false'.
 */
object DemoViewJs {

    /**
     * This is a statement fragment, not a function: it declares body, html and height with var in
     * the enclosing IIFE. The jsFind scripts later pass height as the last argument to
     * DemoView.saveWebViewElementPosition, so the fragment must be spliced in before the search
     * code and outside any inner function. height is the largest of five size measures taken from
     * both body and the root element. Example: body scroll 2400, body offset 2380, html client
     * 800, html scroll 2410 and html offset 2400 give 2410.
     */
    private const val jsGetDocumentHeight: String = "var body = document.body,\n" +
            "                            html = document.documentElement;\n" +
            "                        \n" +
            "                            var height = Math.max( body.scrollHeight, body.offsetHeight, \n" +
            "                                               html.clientHeight, html.scrollHeight, html.offsetHeight );"

    /**
     * Declares isVisibleElement(element), which is true only when the element's bounding rectangle
     * lies wholly inside the viewport. The bottom edge may overshoot by jsPositionBottomShift
     * pixels. Coordinates are first truncated toward zero, so a top of -0.6 becomes 0 and passes.
     * The || falls back to documentElement sizes when innerHeight or innerWidth is 0. Example with
     * innerHeight 800: a bottom of 809.7 truncates to 809, minus 10 gives 799, so the element is
     * visible; a bottom of 811 gives 801, so it is not. Only jsFindL01End splices this constant;
     * the other jsFind scripts carry an identical copy inline.
     */
    private const val jsIsVisibleElement: String = "function isVisibleElement(element) {\n" +
            "                                    const rect = element.getBoundingClientRect();\n" +
            "                                    \n" +
            "                                    console.log('rect.top = ' + rect.top)\n" +
            "                                    console.log('rect.left = ' + rect.left)\n" +
            "                                    console.log('rect.bottom = ' + rect.bottom)\n" +
            "                                    console.log('window.innerHeight = ' + window.innerHeight)\n" +
            "                                    console.log('document.documentElement.clientHeight = ' + document.documentElement.clientHeight)\n" +
            "                                    console.log('rect.right = ' + rect.right)\n" +
            "                                    console.log('window.innerWidth = ' + window.innerWidth)\n" +
            "                                    console.log('document.documentElement.clientWidth = ' + document.documentElement.clientWidth)\n" +
            "                                    \n" +
            "                                    var res = (\n" +
            "                                        Math.trunc(rect.top) >= 0 &&\n" +
            "                                        Math.trunc(rect.left) >= 0 &&\n" +
            "                                        Math.trunc(rect.bottom) - " + jsPositionBottomShift + " <= (window.innerHeight || document.documentElement.clientHeight) &&\n" +
            "                                        Math.trunc(rect.right) <= (window.innerWidth || document.documentElement.clientWidth)\n" +
            "                                        );\n" +
            "                                    \n" +
            "                                    console.log('isVisibleElement return ' + res)    \n" +
            "                                        \n" +
            "                                    return res;    \n" +
            "                                }"

    /**
     * Declares isSymbolsTabVisible(). It returns false if any direct child of body has a className
     * exactly equal to a list entry and an inline display other than 'none', or has the id
     * 'disclaimer' whatever its display; otherwise it returns true, including for an empty body.
     * indexOf compares the whole class string, so a different class order or one extra class makes
     * an entry miss, and commented-out entries never block. Only inline style is read, so a listed
     * element hidden by a stylesheet but with display '' still blocks. The function returns at the
     * first blocker after logging it. It is used by jsFindL01Hint01 and jsFindL01Hint03.
     */
    private const val jsIsSymbolsTabVisible: String = "function isSymbolsTabVisible() {\n" +
            "                                    \n" +
            "                                    var listDisplayNone = [ 'loader',\n" +
            "                                                            /*'page-block navigator-bar',*/\n" +
            "                                                            /*'page-block toolbar blue',*/\n" +
            "                                                            'page-block settings-block',\n" +
            "                                                            'mobile-window sub hidden',\n" +
            "                                                            'mobile-window sub',\n" +
            "                                                            \n" +
            "                                                            /*'page-text journal-hot-message hidden',*/\n" +
            "                                                            'page-text journal-hot-message',\n" +
            "                                                            \n" +
            "                                                            /*'mobile-symbols-table full',*/\n" +
            "                                                            /*'mobile-symbols-table',*/\n" +
            "                                                            'mobile-symbols-table full edit',\n" +
            "                                                            'mobile-symbols-table edit',\n" +
            "                                                            \n" +
            "                                                            'mobile-window filter symbols-config-window sub hidden',\n" +
            "                                                            'mobile-window filter symbols-config-window sub',\n" +
            "                                                            'mobile-window filter symbols-config-window',\n" +
            "                                                            'mobile-window filter symbols-config-window thin',\n" +
            "                                                            'mobile-window filter symbols-config-window back',\n" +
            "                                                            \n" +
            "                                                            'mobile-window symbols-config-window sub hidden',\n" +
            "                                                            'mobile-window symbols-config-window sub',\n" +
            "                                                            \n" +
            "                                                            'page-chart',\n" +
            "                                                            'page-text chart-placeholder',\n" +
            "                                                            \n" +
            "                                                            'page-text loader chart hidden',\n" +
            "                                                            'page-text loader chart',\n" +
            "                                                            'page-text loader',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub done hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub done',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window',\n" +
            "                                                                                                                        \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window',\n" +
            "                                                            \n" +
            "                                                            'page-text trade-title',\n" +
            "                                                            'page-text trade-placeholder',\n" +
            "                                                            'mobile-trade-table empty',\n" +
            "                                                            'mobile-trade-table',\n" +
            "                                                            'page-text history-placeholder',\n" +
            "                                                            'mobile-history-table deals',\n" +
            "                                                            'mobile-history-table orders empty',\n" +
            "                                                            'mobile-history-table positions',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window accounts-window sub add hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window accounts-window sub add',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window accounts-window sub',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window accounts-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub demo-form-window complete hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub demo-form-window complete',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub demo-form-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right demo-form-window hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right demo-form-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right login-window hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right login-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window indicators-window sub add mobile-combobox-popup-window hidden',\n" +
            "                                                            'mobile-window indicators-window sub add mobile-combobox-popup-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window hidden',\n" +
            "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window done hidden',\n" +
            "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window done',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right login-window hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right login-window',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window books-window sub right hidden',\n" +
            "                                                            'mobile-window books-window sub right',\n" +
            "                                                            'mobile-window books-window sub',\n" +
            "                                                            'mobile-window books-window',\n" +
            "                                                            \n" +
            "                                                            'menu hidden',\n" +
            "                                                            'menu',\n" +
            "                                                            \n" +
            "                                                            'mobile-window order-dialog-window sub hidden',\n" +
            "                                                            'mobile-window order-dialog-window sub',\n" +
            "                                                            'mobile-window order-dialog-window sub done',\n" +
            "                                                            'mobile-window order-dialog-window sub done hidden',\n" +
            "                                                            'mobile-window order-dialog-window sub error',\n" +
            "                                                            'mobile-window order-dialog-window',\n" +
            "                                                            ];\n" +
            "                                    \n" +
            "                                    var bodyChildrenElements = document.body.children; \n" +
            "                                    for (var j = 0; j < bodyChildrenElements.length; j++) {\n" +
            "                                        var curElement = bodyChildrenElements[j];\n" +
            "                                        \n" +
            "                                        /*console.log(curElement.className)*/\n" +
            "                                        \n" +
            "                                        if (listDisplayNone.indexOf(curElement.className) >= 0) {\n" +
            "                                            if (curElement.style.display != 'none') {\n" +
            "                                                console.log('return false '+curElement.className);\n" +
            "                                                return false;\n" +
            "                                            }\n" +
            "                                        }\n" +
            "                                        \n" +
            "                                        /*Check disclaimer*/\n" +
            "                                        if (curElement.id == 'disclaimer') {\n" +
            "                                            console.log('return false '+curElement.id);\n" +
            "                                            return false;\n" +
            "                                        }\n" +
            "                                                                                \n" +
            "                                    }\n" +
            "                                    \n" +
            "                                    console.log('return true');\n" +
            "                                    return true;\n" +
            "                                }"

    /**
     * Declares isOrderDialogBtnBuyVisible(), whose two phases both always run. Phase one scans
     * body's direct children against a list that omits 'mobile-window order-dialog-window sub' and
     * 'mobile-window order-dialog-window', so the open dialog itself does not block. It breaks at
     * the first showing entry instead of returning, and it has no disclaimer test. Phase two
     * searches every element carrying the page-block class for an enabled button that has the
     * classes input-button, order-dialog-button and blue, in any order. The button counts only if
     * its container's className is exactly 'page-block' and is not inline-hidden. The result is
     * both phases ANDed.
     */
    private const val jsIsOrderDialogBtnBuyVisible: String = "function isOrderDialogBtnBuyVisible() {\n" +
            "                                    \n" +
            "                                    /*Проверяем что открыто нужное окно, что поверх нет диалоговых окон*/\n" +
            "                                    var checkDisplayNoneWindow = true\n" +
            "                                    var listDisplayNone = [ 'loader',\n" +
            "                                                            /*'page-block navigator-bar',*/\n" +
            "                                                            /*'page-block toolbar blue',*/\n" +
            "                                                            'page-block settings-block',\n" +
            "                                                            'mobile-window sub hidden',\n" +
            "                                                            'mobile-window sub',\n" +
            "                                                            \n" +
            "                                                            /*'page-text journal-hot-message hidden',*/\n" +
            "                                                            'page-text journal-hot-message',\n" +
            "                                                            \n" +
            "                                                            /*'mobile-symbols-table full',*/\n" +
            "                                                            /*'mobile-symbols-table',*/\n" +
            "                                                            'mobile-symbols-table full edit',\n" +
            "                                                            'mobile-symbols-table edit',\n" +
            "                                                            \n" +
            "                                                            'mobile-window filter symbols-config-window sub hidden',\n" +
            "                                                            'mobile-window filter symbols-config-window sub',\n" +
            "                                                            'mobile-window filter symbols-config-window',\n" +
            "                                                            'mobile-window filter symbols-config-window thin',\n" +
            "                                                            'mobile-window filter symbols-config-window back',\n" +
            "                                                            \n" +
            "                                                            'mobile-window symbols-config-window sub hidden',\n" +
            "                                                            'mobile-window symbols-config-window sub',\n" +
            "                                                            \n" +
            "                                                            'page-chart',\n" +
            "                                                            'page-text chart-placeholder',\n" +
            "                                                            \n" +
            "                                                            'page-text loader chart hidden',\n" +
            "                                                            'page-text loader chart',\n" +
            "                                                            'page-text loader',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub done hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub done',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window',\n" +
            "                                                                                                                        \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window',\n" +
            "                                                            \n" +
            "                                                            'page-text trade-title',\n" +
            "                                                            'page-text trade-placeholder',\n" +
            "                                                            'mobile-trade-table empty',\n" +
            "                                                            'mobile-trade-table',\n" +
            "                                                            'page-text history-placeholder',\n" +
            "                                                            'mobile-history-table deals',\n" +
            "                                                            'mobile-history-table orders empty',\n" +
            "                                                            'mobile-history-table positions',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window accounts-window sub add hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window accounts-window sub add',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window accounts-window sub',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window accounts-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub demo-form-window complete hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub demo-form-window complete',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub demo-form-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right demo-form-window hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right demo-form-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right login-window hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right login-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window indicators-window sub add mobile-combobox-popup-window hidden',\n" +
            "                                                            'mobile-window indicators-window sub add mobile-combobox-popup-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window hidden',\n" +
            "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window done hidden',\n" +
            "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window done',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right login-window hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right login-window',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window books-window sub right hidden',\n" +
            "                                                            'mobile-window books-window sub right',\n" +
            "                                                            'mobile-window books-window sub',\n" +
            "                                                            'mobile-window books-window',\n" +
            "                                                            \n" +
            "                                                            'menu hidden',\n" +
            "                                                            'menu',\n" +
            "                                                            \n" +
            "                                                            'mobile-window order-dialog-window sub hidden',\n" +
            "                                                            /*'mobile-window order-dialog-window sub',*/\n" +
            "                                                            'mobile-window order-dialog-window sub done',\n" +
            "                                                            'mobile-window order-dialog-window sub done hidden',                                                            \n" +
            "                                                            'mobile-window order-dialog-window sub error',\n" +
            "                                                            /*'mobile-window order-dialog-window',*/\n" +
            "                                                            ];\n" +
            "                                    \n" +
            "                                    var bodyChildrenElements = document.body.children; \n" +
            "                                    for (var j = 0; j < bodyChildrenElements.length; j++) {\n" +
            "                                        var curElement = bodyChildrenElements[j];\n" +
            "                                        \n" +
            "                                        /*console.log(curElement.className)*/\n" +
            "                                        \n" +
            "                                        if (listDisplayNone.indexOf(curElement.className) >= 0) {\n" +
            "                                            if (curElement.style.display != 'none') {\n" +
            "                                                console.log('checkDisplayNoneWindow = false for ' + curElement.className);\n" +
            "                                                checkDisplayNoneWindow = false;\n" +
            "                                                break;\n" +
            "                                            }\n" +
            "                                        }                                        \n" +
            "                                    }\n" +
            "                                    console.log('checkDisplayNoneWindow = ' + checkDisplayNoneWindow);\n" +
            "                                    \n" +
            "                                    \n" +
            "                                    /*Определяем видимость кнопки Buy by Market*/\n" +
            "                                    var btnVisible = false                                    \n" +
            "                                    var elements = document.getElementsByClassName(\"page-block\");\n" +
            "                                    exit_loops:\n" +
            "                                    for (var i = 0; i < elements.length; i++) {\n" +
            "                                       var elementsBtn = elements[i].getElementsByClassName(\"input-button order-dialog-button blue\");\n" +
            "                                       for (var j = 0; j < elementsBtn.length; j++) {\n" +
            "                                           if (elementsBtn[j].disabled == false \n" +
            "                                                && elements[i].className == 'page-block' \n" +
            "                                                && elements[i].style.display != 'none') {\n" +
            "                                                btnVisible = true\n" +
            "                                                break exit_loops;\n" +
            "                                           }\n" +
            "                                       }\n" +
            "                                    }\n" +
            "                                    console.log('btnVisible = ' + btnVisible);\n" +
            "                                    \n" +
            "                                    return (checkDisplayNoneWindow && btnVisible);\n" +
            "                                }"

    /**
     * Declares isOrderDialogBtnCloseVisible(), built like isOrderDialogBtnBuyVisible with three
     * differences. First, its overlay list also omits 'page-text trade-title' and
     * 'mobile-trade-table', so a showing trade table does not block. Second, the button must carry
     * the classes input-button, order-dialog-button, long, yellow and small. Third, besides being
     * enabled inside an exact, visible 'page-block' container, the button's own inline display
     * must not be 'none'. Example: the container shows and the button is enabled but has display
     * 'none'. Then btnVisible stays false and the function returns false whatever phase one found.
     * It is used by jsFindL01Hint05.
     */
    private const val jsIsOrderDialogBtnCloseVisible: String = "function isOrderDialogBtnCloseVisible() {\n" +
            "                                    \n" +
            "                                    /*Проверяем что открыто нужное окно, что поверх нет диалоговых окон*/\n" +
            "                                    var checkDisplayNoneWindow = true\n" +
            "                                    var listDisplayNone = [ 'loader',\n" +
            "                                                            /*'page-block navigator-bar',*/\n" +
            "                                                            /*'page-block toolbar blue',*/\n" +
            "                                                            'page-block settings-block',\n" +
            "                                                            'mobile-window sub hidden',\n" +
            "                                                            'mobile-window sub',\n" +
            "                                                            \n" +
            "                                                            /*'page-text journal-hot-message hidden',*/\n" +
            "                                                            'page-text journal-hot-message',\n" +
            "                                                            \n" +
            "                                                            /*'mobile-symbols-table full',*/\n" +
            "                                                            /*'mobile-symbols-table',*/\n" +
            "                                                            'mobile-symbols-table full edit',\n" +
            "                                                            'mobile-symbols-table edit',\n" +
            "                                                            \n" +
            "                                                            'mobile-window filter symbols-config-window sub hidden',\n" +
            "                                                            'mobile-window filter symbols-config-window sub',\n" +
            "                                                            'mobile-window filter symbols-config-window',\n" +
            "                                                            'mobile-window filter symbols-config-window thin',\n" +
            "                                                            'mobile-window filter symbols-config-window back',\n" +
            "                                                            \n" +
            "                                                            'mobile-window symbols-config-window sub hidden',\n" +
            "                                                            'mobile-window symbols-config-window sub',\n" +
            "                                                            \n" +
            "                                                            'page-chart',\n" +
            "                                                            'page-text chart-placeholder',\n" +
            "                                                            \n" +
            "                                                            'page-text loader chart hidden',\n" +
            "                                                            'page-text loader chart',\n" +
            "                                                            'page-text loader',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub done hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub done',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window',\n" +
            "                                                                                                                        \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window',\n" +
            "                                                            \n" +
            "                                                            /*'page-text trade-title',*/\n" +
            "                                                            'page-text trade-placeholder',\n" +
            "                                                            'mobile-trade-table empty',\n" +
            "                                                            /*'mobile-trade-table',*/\n" +
            "                                                            'page-text history-placeholder',\n" +
            "                                                            'mobile-history-table deals',\n" +
            "                                                            'mobile-history-table orders empty',\n" +
            "                                                            'mobile-history-table positions',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window accounts-window sub add hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window accounts-window sub add',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window accounts-window sub',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window accounts-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub demo-form-window complete hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub demo-form-window complete',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub demo-form-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right demo-form-window hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right demo-form-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right login-window hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right login-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window indicators-window sub add mobile-combobox-popup-window hidden',\n" +
            "                                                            'mobile-window indicators-window sub add mobile-combobox-popup-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window hidden',\n" +
            "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window done hidden',\n" +
            "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window done',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right login-window hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right login-window',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window books-window sub right hidden',\n" +
            "                                                            'mobile-window books-window sub right',\n" +
            "                                                            'mobile-window books-window sub',\n" +
            "                                                            'mobile-window books-window',\n" +
            "                                                            \n" +
            "                                                            'menu hidden',\n" +
            "                                                            'menu',\n" +
            "                                                            \n" +
            "                                                            'mobile-window order-dialog-window sub hidden',\n" +
            "                                                            /*'mobile-window order-dialog-window sub',*/\n" +
            "                                                            'mobile-window order-dialog-window sub done',\n" +
            "                                                            'mobile-window order-dialog-window sub done hidden',                                                            \n" +
            "                                                            'mobile-window order-dialog-window sub error',\n" +
            "                                                            /*'mobile-window order-dialog-window',*/\n" +
            "                                                            ];\n" +
            "                                    \n" +
            "                                    var bodyChildrenElements = document.body.children; \n" +
            "                                    for (var j = 0; j < bodyChildrenElements.length; j++) {\n" +
            "                                        var curElement = bodyChildrenElements[j];\n" +
            "                                        \n" +
            "                                        /*console.log(curElement.className)*/\n" +
            "                                        \n" +
            "                                        if (listDisplayNone.indexOf(curElement.className) >= 0) {\n" +
            "                                            if (curElement.style.display != 'none') {\n" +
            "                                                console.log('checkDisplayNoneWindow = false for ' + curElement.className);\n" +
            "                                                checkDisplayNoneWindow = false;\n" +
            "                                                break;\n" +
            "                                            }\n" +
            "                                        }                                        \n" +
            "                                    }\n" +
            "                                    console.log('checkDisplayNoneWindow = ' + checkDisplayNoneWindow);\n" +
            "                                    \n" +
            "                                    \n" +
            "                                    /*Определяем видимость кнопки Buy by Market*/\n" +
            "                                    var btnVisible = false                                    \n" +
            "                                    var elements = document.getElementsByClassName(\"page-block\");\n" +
            "                                    exit_loops:\n" +
            "                                    for (var i = 0; i < elements.length; i++) {\n" +
            "                                       var elementsBtn = elements[i].getElementsByClassName(\"input-button order-dialog-button long yellow small\");\n" +
            "                                       for (var j = 0; j < elementsBtn.length; j++) {\n" +
            "                                           if (elementsBtn[j].disabled == false \n" +
            "                                                && elements[i].className == 'page-block' \n" +
            "                                                && elements[i].style.display != 'none'\n" +
            "                                                && elementsBtn[j].style.display != 'none') {\n" +
            "                                                btnVisible = true\n" +
            "                                                break exit_loops;\n" +
            "                                           }\n" +
            "                                       }\n" +
            "                                    }\n" +
            "                                    console.log('btnVisible = ' + btnVisible);\n" +
            "                                    \n" +
            "                                    return (checkDisplayNoneWindow && btnVisible);\n" +
            "                                }"

    /**
     * Declares isTradeTabVisible(). Phase one is the shared overlay scan, with the order-dialog
     * strings kept in the list and 'mobile-trade-table empty' listed, so a showing empty trade
     * table makes the result false. Phase two walks every element that has the mobile-trade-table
     * class. It becomes true only for one whose className is exactly 'mobile-trade-table' and
     * whose inline display is not 'none'; a table with any extra class is skipped. The result is
     * both phases ANDed. It is used by jsFindL01Hint04, whose search reports the first
     * mobile-trade-table row whose symbol text includes 'EURUSD'.
     */
    private const val jsIsTradeTabVisible: String = "function isTradeTabVisible() {                                    \n" +
            "                                    \n" +
            "                                    /*Проверяем что открыто нужное окно, что поверх нет диалоговых окон*/\n" +
            "                                    var checkDisplayNoneWindow = true\n" +
            "                                    var listDisplayNone = [ 'loader',\n" +
            "                                                            /*'page-block navigator-bar',*/\n" +
            "                                                            /*'page-block toolbar blue',*/\n" +
            "                                                            'page-block settings-block',\n" +
            "                                                            'mobile-window sub hidden',\n" +
            "                                                            'mobile-window sub',\n" +
            "                                                            \n" +
            "                                                            /*'page-text journal-hot-message hidden',*/\n" +
            "                                                            'page-text journal-hot-message',\n" +
            "                                                            \n" +
            "                                                            /*'mobile-symbols-table full',*/\n" +
            "                                                            /*'mobile-symbols-table',*/\n" +
            "                                                            'mobile-symbols-table full edit',\n" +
            "                                                            'mobile-symbols-table edit',\n" +
            "                                                            \n" +
            "                                                            'mobile-window filter symbols-config-window sub hidden',\n" +
            "                                                            'mobile-window filter symbols-config-window sub',\n" +
            "                                                            'mobile-window filter symbols-config-window',\n" +
            "                                                            'mobile-window filter symbols-config-window thin',\n" +
            "                                                            'mobile-window filter symbols-config-window back',\n" +
            "                                                            \n" +
            "                                                            'mobile-window symbols-config-window sub hidden',\n" +
            "                                                            'mobile-window symbols-config-window sub',\n" +
            "                                                            \n" +
            "                                                            'page-chart',\n" +
            "                                                            'page-text chart-placeholder',\n" +
            "                                                            \n" +
            "                                                            'page-text loader chart hidden',\n" +
            "                                                            'page-text loader chart',\n" +
            "                                                            'page-text loader',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub done hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub done',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window',\n" +
            "                                                                                                                        \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window',\n" +
            "                                                            \n" +
            "                                                            /*'page-text trade-title',*/\n" +
            "                                                            'page-text trade-placeholder',\n" +
            "                                                            'mobile-trade-table empty',\n" +
            "                                                            'page-text history-placeholder',\n" +
            "                                                            'mobile-history-table deals',\n" +
            "                                                            'mobile-history-table orders empty',\n" +
            "                                                            'mobile-history-table positions',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window accounts-window sub add hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window accounts-window sub add',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window accounts-window sub',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window accounts-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub demo-form-window complete hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub demo-form-window complete',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub demo-form-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right demo-form-window hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right demo-form-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right login-window hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right login-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window indicators-window sub add mobile-combobox-popup-window hidden',\n" +
            "                                                            'mobile-window indicators-window sub add mobile-combobox-popup-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window hidden',\n" +
            "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window done hidden',\n" +
            "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window done',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right login-window hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right login-window',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window books-window sub right hidden',\n" +
            "                                                            'mobile-window books-window sub right',\n" +
            "                                                            'mobile-window books-window sub',\n" +
            "                                                            'mobile-window books-window',\n" +
            "                                                            \n" +
            "                                                            'menu hidden',\n" +
            "                                                            'menu',\n" +
            "                                                            \n" +
            "                                                            'mobile-window order-dialog-window sub hidden',\n" +
            "                                                            'mobile-window order-dialog-window sub',\n" +
            "                                                            'mobile-window order-dialog-window sub done',\n" +
            "                                                            'mobile-window order-dialog-window sub done hidden',\n" +
            "                                                            'mobile-window order-dialog-window sub error',\n" +
            "                                                            'mobile-window order-dialog-window',\n" +
            "                                                            ];\n" +
            "                                    \n" +
            "                                    var bodyChildrenElements = document.body.children; \n" +
            "                                    for (var j = 0; j < bodyChildrenElements.length; j++) {\n" +
            "                                        var curElement = bodyChildrenElements[j];\n" +
            "                                        \n" +
            "                                        /*console.log(curElement.className)*/\n" +
            "                                        \n" +
            "                                        if (listDisplayNone.indexOf(curElement.className) >= 0) {\n" +
            "                                            if (curElement.style.display != 'none') {\n" +
            "                                                console.log('checkDisplayNoneWindow = false for ' + curElement.className);\n" +
            "                                                checkDisplayNoneWindow = false;\n" +
            "                                                break;\n" +
            "                                            }\n" +
            "                                        }                                        \n" +
            "                                    }\n" +
            "                                    console.log('checkDisplayNoneWindow = ' + checkDisplayNoneWindow);\n" +
            "                                    \n" +
            "                                    /*Проверяем, что открыто окно со списком сделок*/\n" +
            "                                    var tradeTabVisible = false                                    \n" +
            "                                    var elements = document.getElementsByClassName(\"mobile-trade-table\");\n" +
            "                                    for (var k = 0; k < elements.length; k++) {\n" +
            "                                       if (elements[k].className == 'mobile-trade-table'\n" +
            "                                            && elements[k].style.display != 'none') {\n" +
            "                                            tradeTabVisible = true\n" +
            "                                            break;\n" +
            "                                       }\n" +
            "                                    }\n" +
            "                                    \n" +
            "                                    console.log('tradeTabVisible = ' + tradeTabVisible);\n" +
            "                                    \n" +
            "                                    return (checkDisplayNoneWindow && tradeTabVisible);\n" +
            "                                }"

    /**
     * Declares a function that is also named isTradeTabVisible, but it treats an empty trade table
     * as open. 'mobile-trade-table empty' is commented out of the overlay list, and phase two
     * accepts the className 'mobile-trade-table' or 'mobile-trade-table empty'. Example: body has
     * a child with class 'mobile-trade-table empty', display '' and no listed overlay showing.
     * Here phase one stays true and phase two matches, giving true, whereas jsIsTradeTabVisible
     * would fail in phase one. Only jsFindL01End embeds it, and no script embeds both; if one did,
     * the later declaration of the name would win.
     */
    private const val jsIsTradeTabVisible2: String = "function isTradeTabVisible() {                                    \n" +
            "                                    \n" +
            "                                    /*Проверяем что открыто нужное окно, что поверх нет диалоговых окон*/\n" +
            "                                    var checkDisplayNoneWindow = true\n" +
            "                                    var listDisplayNone = [ 'loader',\n" +
            "                                                            /*'page-block navigator-bar',*/\n" +
            "                                                            /*'page-block toolbar blue',*/\n" +
            "                                                            'page-block settings-block',\n" +
            "                                                            'mobile-window sub hidden',\n" +
            "                                                            'mobile-window sub',\n" +
            "                                                            \n" +
            "                                                            /*'page-text journal-hot-message hidden',*/\n" +
            "                                                            'page-text journal-hot-message',\n" +
            "                                                            \n" +
            "                                                            /*'mobile-symbols-table full',*/\n" +
            "                                                            /*'mobile-symbols-table',*/\n" +
            "                                                            'mobile-symbols-table full edit',\n" +
            "                                                            'mobile-symbols-table edit',\n" +
            "                                                            \n" +
            "                                                            'mobile-window filter symbols-config-window sub hidden',\n" +
            "                                                            'mobile-window filter symbols-config-window sub',\n" +
            "                                                            'mobile-window filter symbols-config-window',\n" +
            "                                                            'mobile-window filter symbols-config-window thin',\n" +
            "                                                            'mobile-window filter symbols-config-window back',\n" +
            "                                                            \n" +
            "                                                            'mobile-window symbols-config-window sub hidden',\n" +
            "                                                            'mobile-window symbols-config-window sub',\n" +
            "                                                            \n" +
            "                                                            'page-chart',\n" +
            "                                                            'page-text chart-placeholder',\n" +
            "                                                            \n" +
            "                                                            'page-text loader chart hidden',\n" +
            "                                                            'page-text loader chart',\n" +
            "                                                            'page-text loader',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub done hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub done',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window',\n" +
            "                                                                                                                        \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window',\n" +
            "                                                            \n" +
            "                                                            /*'page-text trade-title',*/\n" +
            "                                                            'page-text trade-placeholder',\n" +
            "                                                            /*'mobile-trade-table empty',*/\n" +
            "                                                            'page-text history-placeholder',\n" +
            "                                                            'mobile-history-table deals',\n" +
            "                                                            'mobile-history-table orders empty',\n" +
            "                                                            'mobile-history-table positions',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window accounts-window sub add hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window accounts-window sub add',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window accounts-window sub',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window accounts-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub demo-form-window complete hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub demo-form-window complete',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub demo-form-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right demo-form-window hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right demo-form-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right login-window hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right login-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window indicators-window sub add mobile-combobox-popup-window hidden',\n" +
            "                                                            'mobile-window indicators-window sub add mobile-combobox-popup-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window hidden',\n" +
            "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window done hidden',\n" +
            "                                                            'mobile-window indicators-window sub mobile-combobox-popup-window done',\n" +
            "                                                            \n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right login-window hidden',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right login-window',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub right',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window sub',\n" +
            "                                                            'mobile-window mobile-combobox-popup-window',\n" +
            "                                                            \n" +
            "                                                            'mobile-window books-window sub right hidden',\n" +
            "                                                            'mobile-window books-window sub right',\n" +
            "                                                            'mobile-window books-window sub',\n" +
            "                                                            'mobile-window books-window',\n" +
            "                                                            \n" +
            "                                                            'menu hidden',\n" +
            "                                                            'menu',\n" +
            "                                                            \n" +
            "                                                            'mobile-window order-dialog-window sub hidden',\n" +
            "                                                            'mobile-window order-dialog-window sub',\n" +
            "                                                            'mobile-window order-dialog-window sub done',\n" +
            "                                                            'mobile-window order-dialog-window sub done hidden',\n" +
            "                                                            'mobile-window order-dialog-window sub error',\n" +
            "                                                            'mobile-window order-dialog-window',\n" +
            "                                                            ];\n" +
            "                                    \n" +
            "                                    var bodyChildrenElements = document.body.children; \n" +
            "                                    for (var j = 0; j < bodyChildrenElements.length; j++) {\n" +
            "                                        var curElement = bodyChildrenElements[j];\n" +
            "                                        \n" +
            "                                        /*console.log(curElement.className)*/\n" +
            "                                        \n" +
            "                                        if (listDisplayNone.indexOf(curElement.className) >= 0) {\n" +
            "                                            if (curElement.style.display != 'none') {\n" +
            "                                                console.log('checkDisplayNoneWindow = false for ' + curElement.className);\n" +
            "                                                checkDisplayNoneWindow = false;\n" +
            "                                                break;\n" +
            "                                            }\n" +
            "                                        }                                        \n" +
            "                                    }\n" +
            "                                    console.log('checkDisplayNoneWindow = ' + checkDisplayNoneWindow);\n" +
            "                                    \n" +
            "                                    /*Проверяем, что открыто окно со списком сделок*/\n" +
            "                                    var tradeTabVisible = false                                    \n" +
            "                                    var elements = document.getElementsByClassName(\"mobile-trade-table\");\n" +
            "                                    for (var k = 0; k < elements.length; k++) {\n" +
            "                                       if ((elements[k].className == 'mobile-trade-table' || elements[k].className == 'mobile-trade-table empty')\n" +
            "                                            && elements[k].style.display != 'none') {\n" +
            "                                            tradeTabVisible = true\n" +
            "                                            break;\n" +
            "                                       }\n" +
            "                                    }\n" +
            "                                    \n" +
            "                                    console.log('tradeTabVisible = ' + tradeTabVisible);\n" +
            "                                    \n" +
            "                                    return (checkDisplayNoneWindow && tradeTabVisible);\n" +
            "                                }"

    /**
     * 01 - поиск Bid данного символа в разных окнах, разными способами.
     */
    /**
     * 01 - поиск Bid данного символа на окне 01
     */
    const val jsFindL01Hint01: String = "javascript:(function(){\n" +
            "                            " + jsGetDocumentHeight + "\n" +
            "                            function isVisibleElement(element) {\n" +
            "                                    const rect = element.getBoundingClientRect();\n" +
            "                                    \n" +
            "                                    console.log('rect.top = ' + rect.top)\n" +
            "                                    console.log('rect.left = ' + rect.left)\n" +
            "                                    console.log('rect.bottom = ' + rect.bottom)\n" +
            "                                    console.log('window.innerHeight = ' + window.innerHeight)\n" +
            "                                    console.log('document.documentElement.clientHeight = ' + document.documentElement.clientHeight)\n" +
            "                                    console.log('rect.right = ' + rect.right)\n" +
            "                                    console.log('window.innerWidth = ' + window.innerWidth)\n" +
            "                                    console.log('document.documentElement.clientWidth = ' + document.documentElement.clientWidth)\n" +
            "                                    \n" +
            "                                    var res = (\n" +
            "                                        Math.trunc(rect.top) >= 0 &&\n" +
            "                                        Math.trunc(rect.left) >= 0 &&\n" +
            "                                        Math.trunc(rect.bottom) - " + jsPositionBottomShift + " <= (window.innerHeight || document.documentElement.clientHeight) &&\n" +
            "                                        Math.trunc(rect.right) <= (window.innerWidth || document.documentElement.clientWidth)\n" +
            "                                        );\n" +
            "                                    \n" +
            "                                    console.log('isVisibleElement return ' + res)    \n" +
            "                                        \n" +
            "                                    return res;    \n" +
            "                                }\n" +
            "                            " + jsIsSymbolsTabVisible + "\n" +
            "                            \n" +
            "                            console.log('###HINT_NAME###')\n" +
            "                            \n" +
            "                            var elementsTr = document.getElementsByTagName(\"tr\");\n" +
            "                            exit_loops:\n" +
            "                            for (var i = 0; i < elementsTr.length; i++) {\n" +
            "                               var elementsTd = elementsTr[i].querySelectorAll(\"td.symbol\");\n" +
            "                               for (var j = 0; j < elementsTd.length; j++) {\n" +
            "                                    var elementsName = elementsTd[j].getElementsByClassName(\"name\");\n" +
            "                                    for (var k = 0; k < elementsName.length; k++) {\n" +
            "                                       if (elementsName[k].textContent === 'EURUSD') {\n" +
            "                                            DemoView.saveWebViewElementPosition('###HINT_NAME###',\n" +
            "                                             elementsTr[i].getBoundingClientRect().left, \n" +
            "                                             elementsTr[i].getBoundingClientRect().top, \n" +
            "                                             elementsTr[i].getBoundingClientRect().width, \n" +
            "                                             elementsTr[i].getBoundingClientRect().height, \n" +
            "                                             (isVisibleElement(elementsTr[i]) && isSymbolsTabVisible()), \n" +
            "                                             height)\n" +
            "                                            break exit_loops;\n" +
            "                                       }\n" +
            "                                    }\n" +
            "                               }\n" +
            "                            }\n" +
            "                            \n" +
            "                            console.log('###HINT_NAME### end')\n" +
            "                            \n" +
            "                            })()"

    /**
     * 01 - поиск кнопки Buy в окне ордера
     */
    const val jsFindL01Hint02: String = "javascript:(function(){\n" +
            "                            " + jsGetDocumentHeight + "\n" +
            "                            function isVisibleElement(element) {\n" +
            "                                    const rect = element.getBoundingClientRect();\n" +
            "                                    \n" +
            "                                    console.log('rect.top = ' + rect.top)\n" +
            "                                    console.log('rect.left = ' + rect.left)\n" +
            "                                    console.log('rect.bottom = ' + rect.bottom)\n" +
            "                                    console.log('window.innerHeight = ' + window.innerHeight)\n" +
            "                                    console.log('document.documentElement.clientHeight = ' + document.documentElement.clientHeight)\n" +
            "                                    console.log('rect.right = ' + rect.right)\n" +
            "                                    console.log('window.innerWidth = ' + window.innerWidth)\n" +
            "                                    console.log('document.documentElement.clientWidth = ' + document.documentElement.clientWidth)\n" +
            "                                    \n" +
            "                                    var res = (\n" +
            "                                        Math.trunc(rect.top) >= 0 &&\n" +
            "                                        Math.trunc(rect.left) >= 0 &&\n" +
            "                                        Math.trunc(rect.bottom) - " + jsPositionBottomShift + " <= (window.innerHeight || document.documentElement.clientHeight) &&\n" +
            "                                        Math.trunc(rect.right) <= (window.innerWidth || document.documentElement.clientWidth)\n" +
            "                                        );\n" +
            "                                    \n" +
            "                                    console.log('isVisibleElement return ' + res)    \n" +
            "                                        \n" +
            "                                    return res;    \n" +
            "                                }\n" +
            "                            " + jsIsOrderDialogBtnBuyVisible + "\n" +
            "                            \n" +
            "                            console.log('###HINT_NAME###')\n" +
            "                            \n" +
            "                            var elements = document.getElementsByClassName(\"input-button order-dialog-button blue\");\n" +
            "                            exit_loops:\n" +
            "                            for (var k = 0; k < elements.length; k++) {\n" +
            "                                if (elements[k].disabled == false) {\n" +
            "                                    DemoView.saveWebViewElementPosition('###HINT_NAME###',\n" +
            "                                     elements[k].getBoundingClientRect().left, \n" +
            "                                     elements[k].getBoundingClientRect().top, \n" +
            "                                     elements[k].getBoundingClientRect().width, \n" +
            "                                     elements[k].getBoundingClientRect().height, \n" +
            "                                     (isVisibleElement(elements[k]) && isOrderDialogBtnBuyVisible()), \n" +
            "                                     height)\n" +
            "                                    break exit_loops;\n" +
            "                                }\n" +
            "                            }\n" +
            "                            \n" +
            "                            console.log('###HINT_NAME### end')                                \n" +
            "                            })()"

    /**
     * 01 - клик по элементу, верт координаты которого надо найти на окне 03
     */
    const val jsFindL01Hint03: String = "javascript:(function(){\n" +
            "                            " + jsGetDocumentHeight + "\n" +
            "                            function isVisibleElement(element) {\n" +
            "                                    const rect = element.getBoundingClientRect();\n" +
            "                                    \n" +
            "                                    console.log('rect.top = ' + rect.top)\n" +
            "                                    console.log('rect.left = ' + rect.left)\n" +
            "                                    console.log('rect.bottom = ' + rect.bottom)\n" +
            "                                    console.log('window.innerHeight = ' + window.innerHeight)\n" +
            "                                    console.log('document.documentElement.clientHeight = ' + document.documentElement.clientHeight)\n" +
            "                                    console.log('rect.right = ' + rect.right)\n" +
            "                                    console.log('window.innerWidth = ' + window.innerWidth)\n" +
            "                                    console.log('document.documentElement.clientWidth = ' + document.documentElement.clientWidth)\n" +
            "                                    \n" +
            "                                    var res = (\n" +
            "                                        Math.trunc(rect.top) >= 0 &&\n" +
            "                                        Math.trunc(rect.left) >= 0 &&\n" +
            "                                        Math.trunc(rect.bottom) - " + jsPositionBottomShift + " <= (window.innerHeight || document.documentElement.clientHeight) &&\n" +
            "                                        Math.trunc(rect.right) <= (window.innerWidth || document.documentElement.clientWidth)\n" +
            "                                        );\n" +
            "                                    \n" +
            "                                    console.log('isVisibleElement return ' + res)    \n" +
            "                                        \n" +
            "                                    return res;    \n" +
            "                                }\n" +
            "                            " + jsIsSymbolsTabVisible + "                                \n" +
            "                            \n" +
            "                            console.log('###HINT_NAME###')\n" +
            "                            \n" +
            "                            var elements = document.getElementsByClassName(\"page-bar-button iconed button trade\");\n" +
            "                            exit_loops:\n" +
            "                            for (var k = 0; k < elements.length; k++) {\n" +
            "                               DemoView.saveWebViewElementPosition('###HINT_NAME###',\n" +
            "                                elements[k].getBoundingClientRect().left, \n" +
            "                                elements[k].getBoundingClientRect().top, \n" +
            "                                elements[k].getBoundingClientRect().width, \n" +
            "                                elements[k].getBoundingClientRect().height, \n" +
            "                                (isVisibleElement(elements[k]) && isSymbolsTabVisible()), \n" +
            "                                height)\n" +
            "                               break exit_loops;\n" +
            "                            }\n" +
            "                            \n" +
            "                            console.log('###HINT_NAME### end')\n" +
            "                            })()"

    /**
     * 01 - поиск Bid данного символа на окне 04
     */
    const val jsFindL01Hint04: String = "javascript:(function(){\n" +
            "                            " + jsGetDocumentHeight + "\n" +
            "                            function isVisibleElement(element) {\n" +
            "                                    const rect = element.getBoundingClientRect();\n" +
            "                                    \n" +
            "                                    console.log('rect.top = ' + rect.top)\n" +
            "                                    console.log('rect.left = ' + rect.left)\n" +
            "                                    console.log('rect.bottom = ' + rect.bottom)\n" +
            "                                    console.log('window.innerHeight = ' + window.innerHeight)\n" +
            "                                    console.log('document.documentElement.clientHeight = ' + document.documentElement.clientHeight)\n" +
            "                                    console.log('rect.right = ' + rect.right)\n" +
            "                                    console.log('window.innerWidth = ' + window.innerWidth)\n" +
            "                                    console.log('document.documentElement.clientWidth = ' + document.documentElement.clientWidth)\n" +
            "                                    \n" +
            "                                    var res = (\n" +
            "                                        Math.trunc(rect.top) >= 0 &&\n" +
            "                                        Math.trunc(rect.left) >= 0 &&\n" +
            "                                        Math.trunc(rect.bottom) - " + jsPositionBottomShift + " <= (window.innerHeight || document.documentElement.clientHeight) &&\n" +
            "                                        Math.trunc(rect.right) <= (window.innerWidth || document.documentElement.clientWidth)\n" +
            "                                        );\n" +
            "                                    \n" +
            "                                    console.log('isVisibleElement return ' + res)    \n" +
            "                                        \n" +
            "                                    return res;    \n" +
            "                                }\n" +
            "                            " + jsIsTradeTabVisible + "                                \n" +
            "                            \n" +
            "                            console.log('###HINT_NAME###')\n" +
            "                            \n" +
            "                            var elements1 = document.getElementsByClassName(\"mobile-trade-table\");\n" +
            "                            exit_loops:\n" +
            "                            for (var i = 0; i < elements1.length; i++) {\n" +
            "                               var elements2 = elements1[i].getElementsByClassName(\"row\");\n" +
            "                               for (var j = 0; j < elements2.length; j++) {\n" +
            "                                    var elements3 = elements2[j].getElementsByClassName(\"symbol\");\n" +
            "                                    for (var k = 0; k < elements3.length; k++) {\n" +
            "                                       if (elements3[k].textContent.includes('EURUSD')) {\n" +
            "                                            DemoView.saveWebViewElementPosition('###HINT_NAME###',\n" +
            "                                             elements2[j].getBoundingClientRect().left, \n" +
            "                                             elements2[j].getBoundingClientRect().top, \n" +
            "                                             elements2[j].getBoundingClientRect().width, \n" +
            "                                             elements2[j].getBoundingClientRect().height, \n" +
            "                                             (isVisibleElement(elements2[j]) && isTradeTabVisible()), \n" +
            "                                             height)\n" +
            "                                            break exit_loops;\n" +
            "                                       }\n" +
            "                                    }\n" +
            "                               }\n" +
            "                            }\n" +
            "                            console.log('###HINT_NAME### end')\n" +
            "                            })()"

    /**
     * 01 - поиск кнопки Close в окне ордера
     */
    const val jsFindL01Hint05: String = "javascript:(function(){\n" +
            "                            " + jsGetDocumentHeight + "\n" +
            "                            function isVisibleElement(element) {\n" +
            "                                    const rect = element.getBoundingClientRect();\n" +
            "                                    \n" +
            "                                    console.log('rect.top = ' + rect.top)\n" +
            "                                    console.log('rect.left = ' + rect.left)\n" +
            "                                    console.log('rect.bottom = ' + rect.bottom)\n" +
            "                                    console.log('window.innerHeight = ' + window.innerHeight)\n" +
            "                                    console.log('document.documentElement.clientHeight = ' + document.documentElement.clientHeight)\n" +
            "                                    console.log('rect.right = ' + rect.right)\n" +
            "                                    console.log('window.innerWidth = ' + window.innerWidth)\n" +
            "                                    console.log('document.documentElement.clientWidth = ' + document.documentElement.clientWidth)\n" +
            "                                    \n" +
            "                                    var res = (\n" +
            "                                        Math.trunc(rect.top) >= 0 &&\n" +
            "                                        Math.trunc(rect.left) >= 0 &&\n" +
            "                                        Math.trunc(rect.bottom) - " + jsPositionBottomShift + " <= (window.innerHeight || document.documentElement.clientHeight) &&\n" +
            "                                        Math.trunc(rect.right) <= (window.innerWidth || document.documentElement.clientWidth)\n" +
            "                                        );\n" +
            "                                    \n" +
            "                                    console.log('isVisibleElement return ' + res)    \n" +
            "                                        \n" +
            "                                    return res;    \n" +
            "                                }\n" +
            "                            " + jsIsOrderDialogBtnCloseVisible + "\n" +
            "                            \n" +
            "                            console.log('###HINT_NAME###')\n" +
            "                            \n" +
            "                            var elements = document.getElementsByClassName(\"input-button order-dialog-button long yellow small\");\n" +
            "                            exit_loops:\n" +
            "                            for (var k = 0; k < elements.length; k++) {\n" +
            "                                if (elements[k].disabled == false) {\n" +
            "                                    DemoView.saveWebViewElementPosition('###HINT_NAME###',\n" +
            "                                     elements[k].getBoundingClientRect().left, \n" +
            "                                     elements[k].getBoundingClientRect().top, \n" +
            "                                     elements[k].getBoundingClientRect().width, \n" +
            "                                     elements[k].getBoundingClientRect().height, \n" +
            "                                     (isVisibleElement(elements[k]) && isOrderDialogBtnCloseVisible()), \n" +
            "                                     height)\n" +
            "                                    break exit_loops;\n" +
            "                                }\n" +
            "                            }\n" +
            "                            \n" +
            "                            console.log('###HINT_NAME### end')\n" +
            "                            })()"

    /**
     * 01 - поиск баланса в таблице сделок
     */
    const val jsFindL01End: String = "javascript:(function(){\n" +
            "                            " + jsGetDocumentHeight + "\n" +
            "                            " + jsIsVisibleElement + "\n" +
            "                            " + jsIsTradeTabVisible2 + "                                \n" +
            "                            \n" +
            "                            console.log('###HINT_NAME###')\n" +
            "                            \n" +
            "                            var elements1 = document.getElementsByClassName(\"mobile-trade-table\");\n" +
            "                            exit_loops:\n" +
            "                            for (var i = 0; i < elements1.length; i++) {\n" +
            "                               var elements2 = elements1[i].getElementsByClassName(\"balance\");\n" +
            "                               for (var j = 0; j < elements2.length; j++) {\n" +
            "                                    DemoView.saveWebViewElementPosition('###HINT_NAME###',\n" +
            "                                     elements2[j].getBoundingClientRect().left, \n" +
            "                                     elements2[j].getBoundingClientRect().top, \n" +
            "                                     elements2[j].getBoundingClientRect().width, \n" +
            "                                     elements2[j].getBoundingClientRect().height, \n" +
            "                                     (isVisibleElement(elements2[j]) && isTradeTabVisible()), \n" +
            "                                     height)\n" +
            "                                    break exit_loops;\n" +
            "                               }\n" +
            "                            }\n" +
            "                            console.log('###HINT_NAME### end')\n" +
            "                            })()"

    /**
     * Нажатие на кнопку перехода на вкладку Quotes. Возвращает 'true', если кнопка нажата.
     */
    const val jsPressBtnQuotes: String = "javascript:(function(){\n" +
            "                            \n" +
            "                            console.log('jsPressBtnQuotes')\n" +
            "                            \n" +
            "                            /*Проверяем что открыто окно c нижним тулбаром, что поверх нет диалоговых окон*/\n" +
            "                            var checkDisplayNoneWindow = true\n" +
            "                            var listDisplayNone = [ 'loader',\n" +
            "                                                    /*'page-block navigator-bar',*/\n" +
            "                                                    /*'page-block toolbar blue',*/\n" +
            "                                                    /*'page-block settings-block',*/\n" +
            "                                                    'mobile-window sub hidden',\n" +
            "                                                    'mobile-window sub',\n" +
            "                                                    \n" +
            "                                                    /*'page-text journal-hot-message hidden',*/\n" +
            "                                                    'page-text journal-hot-message',\n" +
            "                                                    \n" +
            "                                                    /*'mobile-symbols-table full',*/\n" +
            "                                                    /*'mobile-symbols-table',*/\n" +
            "                                                    'mobile-symbols-table full edit',\n" +
            "                                                    'mobile-symbols-table edit',\n" +
            "                                                    \n" +
            "                                                    'mobile-window filter symbols-config-window sub hidden',\n" +
            "                                                    'mobile-window filter symbols-config-window sub',\n" +
            "                                                    'mobile-window filter symbols-config-window',\n" +
            "                                                    'mobile-window filter symbols-config-window thin',\n" +
            "                                                    'mobile-window filter symbols-config-window back',\n" +
            "                                                    \n" +
            "                                                    'mobile-window symbols-config-window sub hidden',\n" +
            "                                                    'mobile-window symbols-config-window sub',\n" +
            "                                                    \n" +
            "                                                    'page-chart',\n" +
            "                                                    'page-text chart-placeholder',\n" +
            "                                                    \n" +
            "                                                    /*'page-text loader chart hidden',*/\n" +
            "                                                    'page-text loader chart',\n" +
            "                                                    'page-text loader',\n" +
            "                                                    \n" +
            "                                                    'mobile-window mobile-combobox-popup-window sub done hidden',\n" +
            "                                                    'mobile-window mobile-combobox-popup-window sub done',\n" +
            "                                                    'mobile-window mobile-combobox-popup-window sub',\n" +
            "                                                    'mobile-window mobile-combobox-popup-window',\n" +
            "                                                                                                                \n" +
            "                                                    'mobile-window mobile-combobox-popup-window sub hidden',\n" +
            "                                                    'mobile-window mobile-combobox-popup-window sub',\n" +
            "                                                    'mobile-window mobile-combobox-popup-window',\n" +
            "                                                    \n" +
            "                                                    /*'page-text trade-title',*/\n" +
            "                                                    'page-text trade-placeholder',\n" +
            "                                                    /*'mobile-trade-table empty',*/\n" +
            "                                                    /*'mobile-trade-table',*/\n" +
            "                                                    'page-text history-placeholder',\n" +
            "                                                    /*'mobile-history-table deals',*/\n" +
            "                                                    /*'mobile-history-table orders empty',*/\n" +
            "                                                    /*'mobile-history-table positions',*/\n" +
            "                                                    \n" +
            "                                                    'mobile-window mobile-combobox-popup-window sub right hidden',\n" +
            "                                                    'mobile-window mobile-combobox-popup-window sub right',\n" +
            "                                                    'mobile-window mobile-combobox-popup-window sub',\n" +
            "                                                    'mobile-window mobile-combobox-popup-window',\n" +
            "                                                    \n" +
            "                                                    'mobile-window mobile-combobox-popup-window accounts-window sub add hidden',\n" +
            "                                                    'mobile-window mobile-combobox-popup-window accounts-window sub add',\n" +
            "                                                    'mobile-window mobile-combobox-popup-window accounts-window sub',\n" +
            "                                                    'mobile-window mobile-combobox-popup-window accounts-window',\n" +
            "                                                    \n" +
            "                                                    'mobile-window mobile-combobox-popup-window sub hidden',\n" +
            "                                                    'mobile-window mobile-combobox-popup-window sub',\n" +
            "                                                    'mobile-window mobile-combobox-popup-window',\n" +
            "                                                    \n" +
            "                                                    'mobile-window mobile-combobox-popup-window sub demo-form-window complete hidden',\n" +
            "                                                    'mobile-window mobile-combobox-popup-window sub demo-form-window complete',\n" +
            "                                                    'mobile-window mobile-combobox-popup-window sub demo-form-window',\n" +
            "                                                    \n" +
            "                                                    'mobile-window mobile-combobox-popup-window sub right demo-form-window hidden',\n" +
            "                                                    'mobile-window mobile-combobox-popup-window sub right demo-form-window',\n" +
            "                                                    \n" +
            "                                                    'mobile-window mobile-combobox-popup-window sub right login-window hidden',\n" +
            "                                                    'mobile-window mobile-combobox-popup-window sub right login-window',\n" +
            "                                                    \n" +
            "                                                    'mobile-window indicators-window sub add mobile-combobox-popup-window hidden',\n" +
            "                                                    'mobile-window indicators-window sub add mobile-combobox-popup-window',\n" +
            "                                                    \n" +
            "                                                    'mobile-window indicators-window sub mobile-combobox-popup-window hidden',\n" +
            "                                                    'mobile-window indicators-window sub mobile-combobox-popup-window',\n" +
            "                                                    \n" +
            "                                                    'mobile-window indicators-window sub mobile-combobox-popup-window done hidden',\n" +
            "                                                    'mobile-window indicators-window sub mobile-combobox-popup-window done',\n" +
            "                                                    \n" +
            "                                                    'mobile-window mobile-combobox-popup-window sub right login-window hidden',\n" +
            "                                                    'mobile-window mobile-combobox-popup-window sub right login-window',\n" +
            "                                                    'mobile-window mobile-combobox-popup-window sub right',\n" +
            "                                                    'mobile-window mobile-combobox-popup-window sub',\n" +
            "                                                    'mobile-window mobile-combobox-popup-window',\n" +
            "                                                    \n" +
            "                                                    'mobile-window books-window sub right hidden',\n" +
            "                                                    'mobile-window books-window sub right',\n" +
            "                                                    'mobile-window books-window sub',\n" +
            "                                                    'mobile-window books-window',\n" +
            "                                                    \n" +
            "                                                    'menu hidden',\n" +
            "                                                    'menu',\n" +
            "                                                    \n" +
            "                                                    'mobile-window order-dialog-window sub hidden',\n" +
            "                                                    'mobile-window order-dialog-window sub',\n" +
            "                                                    'mobile-window order-dialog-window sub done',\n" +
            "                                                    'mobile-window order-dialog-window sub done hidden',                                                            \n" +
            "                                                    'mobile-window order-dialog-window sub error',\n" +
            "                                                    'mobile-window order-dialog-window',\n" +
            "                                                    \n" +
            "                                                    'mobile-window sub',\n" +
            "                                                    ];\n" +
            "                            \n" +
            "                            var bodyChildrenElements = document.body.children; \n" +
            "                            for (var j = 0; j < bodyChildrenElements.length; j++) {\n" +
            "                                var curElement = bodyChildrenElements[j];\n" +
            "                                \n" +
            "                                /*console.log(curElement.className)*/\n" +
            "                                \n" +
            "                                if (listDisplayNone.indexOf(curElement.className) >= 0) {\n" +
            "                                    if (curElement.style.display != 'none') {\n" +
            "                                        console.log('checkDisplayNoneWindow = false for ' + curElement.className);\n" +
            "                                        checkDisplayNoneWindow = false;\n" +
            "                                        break;\n" +
            "                                    }\n" +
            "                                }                                        \n" +
            "                            }\n" +
            "                            console.log('checkDisplayNoneWindow = ' + checkDisplayNoneWindow);\n" +
            "                            \n" +
            "                            var returnValue = 'false'\n" +
            "                            \n" +
            "                            if (!checkDisplayNoneWindow) {\n" +
            "                                return returnValue\n" +
            "                            }                            \n" +
            "                            \n" +
            "                            function eventFire(el, etype){\n" +
            "                              if (el.fireEvent) {\n" +
            "                                el.fireEvent('on' + etype);\n" +
            "                              } else {\n" +
            "                                var evObj = document.createEvent('Events');\n" +
            "                                evObj.initEvent(etype, true, false);\n" +
            "                                el.dispatchEvent(evObj);\n" +
            "                              }\n" +
            "                            }      \n" +
            "                                                  \n" +
            "                            /*var elements0 = document.getElementsByClassName(\"page-bar-button iconed button left\");\n" +
            "                            for (var i = 0; i < elements0.length; i++) {\n" +
            "                               \n" +
            "                               console.log('jsPressBtnQuotes 0 ' + elements0[i].className)\n" +
            "                               \n" +
            "                               eventFire(elements0[i], 'touchclick');\n" +
            "                               eventFire(elements0[i], 'click');\n" +
            "                               break;\n" +
            "                            }*/\n" +
            "                            \n" +
            "                            var elements1 = document.getElementsByClassName(\"page-bar-button iconed button symbols\");\n" +
            "                            for (var i = 0; i < elements1.length; i++) {\n" +
            "                               \n" +
            "                               console.log('jsPressBtnQuotes 1 ' + elements1[i].className)\n" +
            "                               \n" +
            "                               eventFire(elements1[i], 'touchclick');\n" +
            "                               /*elements1[i].click();*/\n" +
            "                               returnValue = 'true'\n" +
            "                               break;\n" +
            "                            }\n" +
            "                            \n" +
            "                            console.log('jsPressBtnQuotes end')\n" +
            "                            \n" +
            "                            return returnValue\n" +
            "                            \n" +
            "                            })()"

    /**
     * Pixel slack, written as JavaScript numeric text, that is subtracted from the truncated
     * bottom edge in every isVisibleElement, both the jsIsVisibleElement constant and the inline
     * copies in the jsFind scripts. Its text is concatenated into those constants at compile time,
     * which is why it can be declared after them. It must stay a valid number literal. With '10'
     * and innerHeight 800, a bottom of 805 passes (795 <= 800) and a bottom of 811 fails (801 >
     * 800).
     */
    private const val jsPositionBottomShift: String = "10"
}
