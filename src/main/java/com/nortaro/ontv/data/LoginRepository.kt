/*
 * Keeps the signed-in user's profile in the private "user_storage" shared preferences and rebuilds
 * it on every read. The companion property is the single access path: reading builds a
 * LoggedInUser from the stored keys, writing either saves every field or wipes the file, and
 * isLoggedIn only tests what the getter returns.
 */
package com.nortaro.ontv.data

import android.content.Context.MODE_PRIVATE
import com.nortaro.ontv.MyApp
import com.nortaro.ontv.data.model.LoggedInUser

class LoginRepository {
    companion object {
        /**
         * Nothing is held in memory here, so every get reads the preferences again; apply updates
         * the in-memory preference map at once, so a value set through the setter is seen by the
         * next get.
         */
        var loggedInUser: LoggedInUser?
            get(): LoggedInUser? {
                // The stored id is the login marker: -1, which is also the default for a missing
                // key, means no user, so a user saved with userId -1 reads back as null.
                return if (MyApp.getAppContext()
                        .getSharedPreferences("user_storage", MODE_PRIVATE)
                        .getInt("id", -1) == -1
                )
                    null
                else
                    LoggedInUser(
                        MyApp.getAppContext()
                            .getSharedPreferences("user_storage", MODE_PRIVATE).getInt("id", -1),
                        MyApp.getAppContext()
                            .getSharedPreferences("user_storage", MODE_PRIVATE).getString("name", "")!!,
                        MyApp.getAppContext()
                            .getSharedPreferences("user_storage", MODE_PRIVATE).getString("surname", "")!!,
                        MyApp.getAppContext()
                            .getSharedPreferences("user_storage", MODE_PRIVATE).getString("patronymic", "")!!,
                        MyApp.getAppContext()
                            .getSharedPreferences("user_storage", MODE_PRIVATE).getString("email", "")!!,
                        MyApp.getAppContext()
                            .getSharedPreferences("user_storage", MODE_PRIVATE).getString("token", "")!!,
                        MyApp.getAppContext()
                            .getSharedPreferences("user_storage", MODE_PRIVATE).getString("source", "")!!
                    )
            }
            set(u: LoggedInUser?) {
                // All seven fields go into one editor and one apply, so a later read sees either
                // all of them or none of them.
                if (u==null)
                    // clear() removes every key in "user_storage", not only the user fields, so
                    // any other data kept in this file is lost on logout.
                    MyApp.getAppContext()
                        .getSharedPreferences("user_storage", MODE_PRIVATE).edit().clear().apply()
                else
                    MyApp.getAppContext().getSharedPreferences("user_storage", MODE_PRIVATE)
                        .edit()
                        .putString("name", u.name)
                        .putString("surname", u.surname)
                        .putString("patronymic", u.patronymic)
                        .putString("email", u.email)
                        .putString("source",u.source)
                        .putInt("id", u.userId)
                        .putString("token",u.token).apply()
            }
        /**
         * True exactly when a stored id other than -1 exists; each call pays for a full rebuild of
         * the user through the getter.
         */
        fun isLoggedIn(): Boolean {
            return loggedInUser != null
        }
    }
}
