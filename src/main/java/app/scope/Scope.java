package app.scope;

import java.util.HashSet;

import checks.Checks;

import scopeentry.ScopeEntry;

import scopekey.ScopeKey;
import scopekey.ScopeKeyImpl;

/**
 * Two scopes are equal exactly when their keys are equal, so the listener set plays no part in
 * equality or hashing.
 */
public final class Scope {
    public final ScopeKey key;
    public final HashSet<ScopeEntry<?>> listeners;

    public Scope(ScopeKeyImpl key) {
        this.key = key;
        this.listeners = new HashSet<>();
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return (other instanceof Scope) && Checks.areEqual(this.key, ((Scope) other).key);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        ScopeKey scopeKey = this.key;
        // A null key hashes to 0, which matches equals treating two null keys as equal.
        if (scopeKey != null) {
            return scopeKey.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        return androidx.activity.result.a_2.a("Scope['").append(this.key).append("']").toString();
    }
}
