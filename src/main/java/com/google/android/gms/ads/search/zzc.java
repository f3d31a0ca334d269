package com.google.android.gms.ads.search;

import android.os.Bundle;

import c.f.b.c.e.a.cu;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

/**
 * Collects the request info and the query term for a search ad request.
 */
public final class zzc {
    public String b;
    public final cu a = new cu();

    /**
     * Returns the query term; null until zzd has been called on this builder.
     */
    public static String a(zzc builder) {
        return builder.b;
    }

    /**
     * Returns the cu instance, which is created once per builder and never replaced.
     */
    public static cu b(zzc builder) {
        return builder.a;
    }

    /**
     * Sets the network extras for an ad network adapter.
     *
     * @param networkExtras the adapter extras.
     */
    public final zzc zza(NetworkExtras networkExtras) {
        // Each setter returns this so calls can be chained.
        this.a.n(networkExtras);
        return this;
    }

    /**
     * Adds extras to be passed to an ad network adapter.
     *
     * @param adapterClass the adapter class.
     * @param bundle the adapter extras bundle.
     */
    public final zzc zzb(Class<? extends MediationAdapter> adapterClass,
            Bundle bundle) {
        this.a.o(adapterClass, bundle);
        return this;
    }

    /**
     * Adds extras to be passed to a custom event.
     *
     * @param customEventClass the custom event class.
     * @param customEventExtras the custom event extras bundle.
     */
    public final zzc zzc(Class<? extends CustomEvent> customEventClass,
            Bundle customEventExtras) {
        this.a.p(customEventClass, customEventExtras);
        return this;
    }

    /**
     * Sets the query term for the request.
     *
     * @param query the query content for the request.
     */
    public final zzc zzd(String query) {
        // A later call replaces the earlier query, and null is stored as given.
        this.b = query;
        return this;
    }
}
