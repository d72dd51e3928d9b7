/*
 * Passes the result of an account-deletion check to the caller as a string, or signals failure
 * through a no-argument lambda. Non-2xx replies are sent through onFailure, so HTTP errors and
 * transport errors reach the same failure lambda.
 */
package com.velrovan.serbianbible.view.loginscreen

import com.velrovan.serbianbible.Entity.ApiEntity.SocialService_Api.check_account_deleted.check_account_is_deleted
import java.net.SocketException
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class CheckAccountIsAlreadyTryToDeleteCallback(
    private val onRespoce: (String) -> Unit,
    private val onFailure: () -> Unit
) : Callback<check_account_is_deleted> {

    override fun onResponse(call: Call<check_account_is_deleted>, response: Response<check_account_is_deleted>) {
        println("Check For Delete Api 1 ${response.message()} ${response.code()}")

        // The HttpException is only passed along: onFailure ignores it and just invokes the
        // failure lambda.
        if (!response.isSuccessful) return onFailure(call, HttpException(response))

        println("Check For Delete Api ${response.body()}")

        try {
            // With a null body neither callback runs, so the caller gets no answer.
            response.body()?.let {
                onRespoce(it.result)
            }
        } catch (e: SocketTimeoutException) {
            onRespoce("1")
            e.printStackTrace()
        } catch (e: SocketException) {
            onRespoce("1")
            e.printStackTrace()
        } catch (ex: Exception) {
            onRespoce("1")
            ex.printStackTrace()
        }
    }

    override fun onFailure(call: Call<check_account_is_deleted>, t: Throwable) {
        try {
            println("Check For Delete Api ${t.message}")
            onFailure()
        } catch (e: SocketTimeoutException) {
            onFailure()
            e.printStackTrace()
        } catch (e: SocketException) {
            onFailure()
            e.printStackTrace()
        } catch (ex: Exception) {
            onFailure()
            ex.printStackTrace()
        }
    }
}
