/*
 * Immutable user record with a nullable numeric id and a phone string. Equality, hashing and the
 * text form are value-based, so two instances with the same id and phone compare equal.
 */
package app.data.user;

import kotlin.jvm.internal.Intrinsics;

public final class User {
    public User(Integer id, String phone) {
        // Rejects a null phone by throwing, so phone is non-null in every constructed instance; id
        // may still be null.
        Intrinsics.checkNotNullParameter(phone, "phone");
        this.id = id;
        this.phone = phone;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof User) {
                User user = (User) obj;
                if (Intrinsics.areEqual(this.id, user.id) && Intrinsics.areEqual(this.phone, user.phone)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer num = this.id;
        int i = 0;
        // The hash is 31 * hash(id) + hash(phone), with a null id counting as 0; for example, id 2
        // gives 62 plus the phone's hash.
        int hashCode = (num != null ? num.hashCode() : 0) * 31;
        String str = this.phone;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("User(id=");
        builder.append(this.id);
        builder.append(", phone=");
        builder.append(this.phone);
        builder.append(")");
        return builder.toString();
    }

    public final String phone;

    public final Integer id;
}
