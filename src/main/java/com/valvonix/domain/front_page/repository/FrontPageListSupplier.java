/*
 * Defers one call on the list captured at construction until invoke runs, and the kind picks the
 * target. Kind 0 builds a paging source through FrontPageLocalRepository, 1 passes the list to
 * Url.f, and 2 and any other value go to methods of Handshake.Companion.
 */
package com.valvonix.domain.front_page.repository;

import io.ktor.http.Url;

import java.util.List;

import kotlin.jvm.functions.Function0;

import okhttp3.Handshake;

public final class FrontPageListSupplier implements Function0 {
    // Selects which supplier is invoked with the list.
    public final int kind;
    public final List list;

    public FrontPageListSupplier(List list, int i) {
        this.kind = i;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FrontPageLocalRepository.createPagingSource(this.list);
            case 1:
                return Url.f(this.list);
            case 2:
                return ((Handshake.Companion) null).b(this.list);
            default:
                return ((Handshake.Companion) null).a(this.list);
        }
    }
}
