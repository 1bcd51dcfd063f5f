package app.scope;

import java.util.HashSet;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.definition.BeanDefinition;

import org.koin.core.qualifier.Qualifier;

/**
 * Two scopes are equal exactly when their keys are equal, so the definition set plays no part in
 * equality or hashing.
 */
public final class Scope {
    public final Qualifier key;
    public final HashSet<BeanDefinition<?>> definitions;

    public Scope(Qualifier key) {
        this.key = key;
        this.definitions = new HashSet<>();
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return (other instanceof Scope) && Intrinsics.areEqual(this.key, ((Scope) other).key);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Qualifier scopeKey = this.key;
        // A null key hashes to 0, which matches equals treating two null keys as equal.
        if (scopeKey != null) {
            return scopeKey.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        return new StringBuilder("Scope['").append(this.key).append("']").toString();
    }
}
