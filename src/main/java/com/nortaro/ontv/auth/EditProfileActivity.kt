/*
 * Lets the signed-in user change their name, surname and patronymic. onCreate fills the inputs
 * from LoginRepository.loggedInUser and wires the button to update(), which validates the inputs,
 * sends them with the stored token and handles the reply on a Retrofit callback. On success the
 * user copied is the one captured when the screen opened, so its other fields stay as they were
 * then. Field errors from the server appear on the matching inputs, and other failures appear as
 * toasts.
 */
package com.nortaro.ontv.auth

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.nortaro.ontv.api.RetrofitFactory
import com.nortaro.ontv.data.LoginRepository
import com.nortaro.ontv.data.model.LoggedInUser
import com.nortaro.ontv.databinding.ActivityEditProfileBinding
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditProfileActivity : AppCompatActivity() {

    /**
     * Null until onCreate inflates it; every view access below goes through it with null-safe
     * calls.
     */
    private var binding: ActivityEditProfileBinding? = null

    /**
     * Snapshot taken in onCreate; the success path builds the updated user from it with copy().
     */
    private var loggedInUser: LoggedInUser? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEditProfileBinding.inflate(layoutInflater)
        title = "Профиль"
        binding?.root?.let { setContentView(it) }

        loggedInUser = LoginRepository.loggedInUser

        if (loggedInUser == null) {
            finish()
        }

        binding?.apply {
            name.setText(loggedInUser?.name)
            surname.setText(loggedInUser?.surname)
            patronymic.setText(loggedInUser?.patronymic)
            update.setOnClickListener {
                this@EditProfileActivity.update()
            }
        }
    }

    private fun update() {
        val name: String?
        val surname: String?
        val patronymic: String?

        binding?.apply {
            // Checks run in the order name, surname, patronymic, and return from update() at the
            // first blank one, so only that input gets an error. For example, name "Ann" with
            // surname "  " marks surname and leaves patronymic unchecked. Passing a check clears
            // that input's earlier error.
            name = this.name.text?.toString() ?: ""
            if (name.isBlank()) {
                this.name.error = "Имя не должно быть пустым"
                return
            } else {
                this.name.error = null
            }

            surname = this.surname.text?.toString() ?: ""
            if (surname.isBlank()) {
                this.surname.error = "Фамилия не должна быть пустой"
                return
            } else {
                this.surname.error = null
            }

            patronymic = this.patronymic.text?.toString() ?: ""
            if (patronymic.isBlank()) {
                this.patronymic.error = "Отчество не должно быть пустым"
                return
            } else {
                this.patronymic.error = null
            }

            // The spinner is shown only after all three checks pass, and both callbacks hide it
            // first whatever the outcome.
            loading.visibility = View.VISIBLE

            // The token is read from the repository at send time, not from the snapshot field.
            val token = LoginRepository.loggedInUser?.token
            val call = RetrofitFactory.getInstance().update(token, name, surname, patronymic)

            // Retrofit on Android delivers these callbacks on the main thread, which is why they
            // touch views directly.
            call.enqueue(object : Callback<JsonElement> {
                override fun onResponse(
                    call: Call<JsonElement>,
                    response: Response<JsonElement>
                ) {
                    loading.visibility = View.GONE
                    try {
                        val body = response.body()
                        if (response.isSuccessful && body != null) {
                            // A 2xx reply with a body still counts as a failure when it carries an
                            // "error" key.
                            if (body is JsonObject && body.has("error")) {
                                val error = body["error"]
                                if (error is JsonObject) {
                                    // Each input shows the first message in its array from the
                                    // error object. A missing key or an empty array sets null,
                                    // which clears that input's previous error. A value that is
                                    // not an array throws, and the catch below shows that as a
                                    // toast.
                                    this@EditProfileActivity.binding?.name?.error =
                                        error["name"]?.asJsonArray?.takeIf { it.size() > 0 }?.get(
                                            0
                                        )?.asString
                                    this@EditProfileActivity.binding?.surname?.error =
                                        error["surname"]?.asJsonArray?.takeIf { it.size() > 0 }
                                            ?.get(0)?.asString
                                    this@EditProfileActivity.binding?.patronymic?.error =
                                        error["patronymic"]?.asJsonArray?.takeIf { it.size() > 0 }
                                            ?.get(0)?.asString
                                } else if (error != null) {
                                    // A non-object error, such as a plain string, is shown in its
                                    // JSON text form.
                                    Toast.makeText(
                                        this@EditProfileActivity,
                                        error.toString(),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } else {
                                // Any body without "error" counts as success: the stored user
                                // takes the new names and the screen closes.
                                LoginRepository.loggedInUser = loggedInUser?.copy(name = name, surname = surname, patronymic = patronymic)
                                Toast.makeText(
                                    this@EditProfileActivity,
                                    "Профиль изменен",
                                    Toast.LENGTH_SHORT
                                ).show()
                                finish()
                            }
                        } else {
                            // Reached for a non-2xx status or an empty body.
                            Toast.makeText(
                                this@EditProfileActivity,
                                "Ошибка при получении ответа",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } catch (t: Throwable) {
                        // Unexpected reply shapes end up here as a toast instead of escaping the
                        // callback.
                        Toast.makeText(
                            this@EditProfileActivity,
                            t.message ?: t.toString(),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                    loading.visibility = View.GONE
                    // The elvis return skips the toast when the failure has no message.
                    Toast.makeText(
                        this@EditProfileActivity,
                        t?.message ?: return,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            })
        }
    }
}
