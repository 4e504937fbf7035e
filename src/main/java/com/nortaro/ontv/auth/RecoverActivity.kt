/*
 * Collects an email address, checks its format on the device, and asks the server through
 * RetrofitFactory's recover call to send a password-reset link. The binding created in onCreate is
 * also used by the asynchronous callback. That callback hides the loading view and then does one
 * of three things: puts a server message on the email field, shows a toast, or sets result code
 * 200 and closes the screen.
 */
package com.nortaro.ontv.auth

import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.nortaro.ontv.api.RetrofitFactory
import com.nortaro.ontv.databinding.ActivityRecoverBinding
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RecoverActivity : AppCompatActivity() {

	private var binding: ActivityRecoverBinding? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityRecoverBinding.inflate(layoutInflater)
		title = "Восстановить пароль"
		binding?.root?.let { setContentView(it) }
		binding?.restore?.setOnClickListener { restore() }
	}

	private fun restore()
	{
		// Because run is inline, the return on an invalid address leaves restore itself, so no
		// request is sent and the loading view stays hidden.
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
		binding?.loading?.visibility = View.VISIBLE
		RetrofitFactory.getInstance().recover(
			email
		).enqueue(object : Callback<JsonElement> {
			override fun onResponse(call: Call<JsonElement>?, response: Response<JsonElement>) {
				binding?.loading?.visibility = View.GONE
				try {
					val body = response.body()
					if (response.isSuccessful && body != null)
					{
						if (body is JsonObject && body.has("error"))
						{
							// An object under error is read as per-field messages, so
							// {"email":["a","b"]} shows a on the email field. Any other value is
							// shown in a toast as its JSON text.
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
								}
								else ->
								{
									if (error != null) {
										Toast.makeText(this@RecoverActivity, error.toString(), Toast.LENGTH_SHORT).show()
									}
								}
							}
						}
						else
						{
							Toast.makeText(this@RecoverActivity, "Ссылка для восстановления пароля отправлена вам на почту", Toast.LENGTH_SHORT).show()
							setResult(200)
							finish()
						}
					}
					else
					{
						Toast.makeText(this@RecoverActivity, "Ошибка при получении ответа", Toast.LENGTH_SHORT).show()
					}
				} catch (error: Throwable) {
					// If an entry is not an array or an item is not a string, asJsonArray or
					// asString throws, and the message ends up here as a toast.
					Toast.makeText(this@RecoverActivity, error.message ?: "$error", Toast.LENGTH_SHORT).show()
				}
			}

			override fun onFailure(call: Call<JsonElement>?, error: Throwable?) {
				binding?.loading?.visibility = View.GONE
				// If the failure has no message, the elvis return exits without a toast.
				Toast.makeText(this@RecoverActivity, error?.message ?: return, Toast.LENGTH_SHORT).show()
			}
		})
	}
}
