/*
 * Signs a user in with email and password. onCreate wires the button to auth(), which validates
 * both inputs, sends them and handles the reply on a Retrofit callback. A reply without an "error"
 * key is read as the user's profile and token and stored in LoginRepository.loggedInUser. The
 * screen then closes with result code 200. Error replies and transport failures are shown as
 * toasts, and the screen stays open.
 */
package com.nortaro.ontv.auth

import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.nortaro.ontv.api.RetrofitFactory
import com.nortaro.ontv.data.LoginRepository
import com.nortaro.ontv.data.model.LoggedInUser
import com.nortaro.ontv.databinding.ActivityLoginBinding
import com.nortaro.ontv.extension.getAny
import com.nortaro.ontv.extension.getOrNull
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginActivity : AppCompatActivity() {

    private var binding: ActivityLoginBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLoginBinding.inflate(layoutInflater)
        binding?.root?.let { setContentView(it) }
        title = "Войти с помощью Email"

        binding?.login?.setOnClickListener {
            auth()
        }
    }

    private fun auth() {
        val email: String?
        val password: String

        binding?.apply {
            email = this.email.text?.toString() ?: ""
            if (email.isBlank() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                this.email.error = "Введите корректный Email"
                return
            } else {
                this.email.error = null
            }

            // The password is only checked for being non-blank; its text is sent as typed, spaces
            // included.
            password = this.password.text?.toString() ?: ""
            if (password.isBlank()) {
                this.password.error = "Введите пароль"
                return
            } else {
                this.password.error = null
            }

            // The spinner appears only once both checks pass, and each callback hides it before
            // doing anything else.
            loading.visibility = View.VISIBLE

            val call = RetrofitFactory.getInstance().auth(email, password)

            // Retrofit on Android delivers these callbacks on the main thread, so they update
            // views directly.
            call.enqueue(object : Callback<JsonElement> {
                override fun onResponse(
                    call: Call<JsonElement>,
                    response: Response<JsonElement>
                ) {
                    loading.visibility = View.GONE
                    try {
                        val body = response.body()
                        if (response.isSuccessful && body != null) {
                            // A 2xx reply with a body is still treated as a failure when it
                            // carries an "error" key.
                            if (body is JsonObject && body.has("error")) {
                                val error = body["error"]
                                if (error is JsonObject) {
                                    // The message comes from the first element of the array that
                                    // getAny returns for the keys email, password and user_name.
                                    // An array-typed mismatch throws and is shown by the catch
                                    // below.
                                    val errorMessage =
                                        error.getAny("email", "password", "user_name")?.asJsonArray?.getOrNull(
                                            0
                                        )?.asString
                                    // A null or blank message shows no toast at all.
                                    if (errorMessage.isNullOrBlank().not())
                                        Toast.makeText(
                                            this@LoginActivity,
                                            errorMessage,
                                            Toast.LENGTH_SHORT
                                        )
                                            .show()
                                } else if (error != null) {
                                    // A non-object error, such as a plain string, is shown in its
                                    // JSON text form.
                                    Toast.makeText(
                                        this@LoginActivity,
                                        error.toString(),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } else {
                                // Every field is read unchecked. A missing key or a JSON null
                                // throws, the catch below shows that as a toast, and no user is
                                // stored.
                                if (body is JsonObject) {
                                    val id = body["id"].asInt
                                    val name = body["name"].asString
                                    val surname = body["surname"].asString
                                    val patronymic = body["patronymic"].asString
                                    val newEmail = body["email"].asString
                                    val token = body["token"].asString
                                    // The stored user replaces any earlier one and is what
                                    // EditProfileActivity later reads.
                                    LoginRepository.loggedInUser = LoggedInUser(
                                        id,
                                        name,
                                        surname,
                                        patronymic,
                                        newEmail,
                                        token,
                                        "Web"
                                    )
                                }
                                Toast.makeText(
                                    this@LoginActivity,
                                    "Вы успешно авторизованы",
                                    Toast.LENGTH_SHORT
                                ).show()
                                // The result code is set before finish() so it reaches the
                                // activity that started this one.
                                setResult(200)
                                finish()
                            }
                        } else {
                            // Reached for a non-2xx status or an empty body.
                            Toast.makeText(
                                this@LoginActivity,
                                "Ошибка при получении ответа",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } catch (t: Throwable) {
                        // Parsing failures in the reply surface here as a toast, and the screen
                        // stays open.
                        Toast.makeText(
                            this@LoginActivity,
                            t.message ?: t.toString(),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                    loading.visibility = View.GONE
                    // The elvis return skips the toast when the failure has no message.
                    Toast.makeText(this@LoginActivity, t?.message ?: return, Toast.LENGTH_SHORT)
                        .show()
                }
            })
        }
    }
}
