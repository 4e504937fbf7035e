/*
 * Validates a registration form (name, surname, patronymic, email, password and its repetition),
 * then submits it through RetrofitFactory's registration call. Checks run top to bottom and stop
 * at the first failing field, which gets an error. Fields above it have their errors cleared. The
 * shared binding is used again in the asynchronous callback. That callback hides the loading view
 * and then puts server validation messages back on the matching fields, shows a toast, or closes
 * the screen after success.
 */
package com.nortaro.ontv.auth

import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.nortaro.ontv.api.RetrofitFactory
import com.nortaro.ontv.databinding.ActivityRegistrationBinding
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegistrationActivity : AppCompatActivity() {

	private var binding: ActivityRegistrationBinding? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityRegistrationBinding.inflate(layoutInflater)
		title = "Регистрация"
		binding?.root?.let { setContentView(it) }
		binding?.registration?.setOnClickListener { registration() }
	}

	private fun registration()
	{
		// Each run block yields the field text. Its return is non-local, so it leaves registration
		// without sending anything, and fields below the failing one keep whatever error they
		// showed before.
		val name = binding?.name?.run {
			val res = text?.toString() ?: ""
			if (res.isBlank()) {
				error = "Имя не должно быть пустым"
				return
			} else {
				error = null
				res
			}
		}
		val surname = binding?.surname?.run {
			val res = text?.toString() ?: ""
			if (res.isBlank()) {
				error = "Фамилия не должна быть пустой"
				return
			} else {
				error = null
				res
			}
		}
		val patronymic = binding?.patronymic?.run {
			val res = text?.toString() ?: ""
			if (res.isBlank()) {
				error = "Отчество не должно быть пустым"
				return
			} else {
				error = null
				res
			}
		}
		val email = binding?.email?.run {
			val res = text?.toString() ?: ""
			if (res.isBlank() || !Patterns.EMAIL_ADDRESS.matcher(res).matches()) {
				error = "Введите корректный Email"
				return
			} else {
				error = null
				res
			}
		}
		val password = binding?.password?.run {
			val res = text?.toString() ?: ""
			// The password must be at least 8 characters: "1234567" (7) is rejected and "12345678"
			// passes.
			if (res.isBlank() || res.length <= 7) {
				error = "Пароль должен быть больше 7 символов"
				return
			} else {
				error = null
				res
			}
		}
		binding?.passwordRepeat?.run {
			val res = text?.toString() ?: ""
			// The repeated value is compared with the already validated password and is not itself
			// sent.
			if (res != password) {
				error = "Пароли должны совпадать"
				return
			} else {
				error = null
			}
		}
		binding?.loading?.visibility = View.VISIBLE
		RetrofitFactory.getInstance().registration(
			email = email,
			name = name,
			surname = surname,
			patronymic = patronymic,
			password = password
		).enqueue(object : Callback<JsonElement> {
			override fun onResponse(call: Call<JsonElement>?, response: Response<JsonElement>) {
				binding?.loading?.visibility = View.GONE
				try {
					val body = response.body()
					if (response.isSuccessful && body != null) {
						if (body is JsonObject && body.has("error"))
						{
							// An object under error puts the first message for each key on its
							// field, so {"password":["too short"]} sets the password error. Keys
							// missing from the object give null, which clears that field's error.
							// Any other value is shown in a toast as its JSON text.
							when(val error = body.get("error"))
							{
								is JsonObject -> {
									binding?.email?.error = error.get("email")?.asJsonArray?.run {
										if (size() > 0) {
											get(0)?.asString
										} else {
											null
										}
									}
									binding?.password?.error = error.get("password")?.asJsonArray?.run {
										if (size() > 0) {
											get(0)?.asString
										} else {
											null
										}
									}
									binding?.name?.error = error.get("name")?.asJsonArray?.run {
										if (size() > 0) {
											get(0)?.asString
										} else {
											null
										}
									}
									binding?.surname?.error = error.get("surname")?.asJsonArray?.run {
										if (size() > 0) {
											get(0)?.asString
										} else {
											null
										}
									}
									binding?.patronymic?.error = error.get("patronymic")?.asJsonArray?.run {
										if (size() > 0) {
											get(0)?.asString
										} else {
											null
										}
									}
								}
								else ->
								{
									if (error != null) {
										Toast.makeText(this@RegistrationActivity, error.toString(), Toast.LENGTH_SHORT).show()
									}
								}
							}
						}
						else
						{
							Toast.makeText(this@RegistrationActivity, "На ваш email отправлено письмо с активацией аккаунта. Не нашли его? Пожалуйста, проверьте папку \"Спам\".", Toast.LENGTH_SHORT).show()
							// Unlike password recovery, no result code is set before finishing.
							finish()
						}
					}
					else
					{
						Toast.makeText(this@RegistrationActivity, "Ошибка при получении ответа", Toast.LENGTH_SHORT).show()
					}
				} catch (error: Throwable) {
					// If an entry is not an array or an item is not a string, asJsonArray or
					// asString throws, and the message lands here as a toast.
					Toast.makeText(this@RegistrationActivity, error.message ?: "$error", Toast.LENGTH_SHORT).show()
				}
			}

			override fun onFailure(call: Call<JsonElement>?, error: Throwable?) {
				binding?.loading?.visibility = View.GONE
				// A failure without a message returns early, so the loading view is hidden but
				// nothing is shown.
				Toast.makeText(this@RegistrationActivity, error?.message ?: return, Toast.LENGTH_SHORT).show()
			}

		})
	}
}
