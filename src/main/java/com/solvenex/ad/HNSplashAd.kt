package com.solvenex.ad

import android.app.Activity
import android.view.ViewGroup

import androidx.annotation.Keep

import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder
import com.bytedance.sdk.commonsdk.biz.proguard.core.ReflectUtil
import com.solvenex.ad.common.api.base.HZAdSourceStatusListener
import com.solvenex.ad.common.api.splash.OnHNSplashCallback
import com.solvenex.ad.taku.SHNSplashAd
import com.solvenex.utils.AdUtils

// Forwards every call to the wrapped SHNSplashAd by reflection.
class HNSplashAd
{
	// Set only by the primary constructor, so it is non-null after construction; every member
	// still checks it and then does nothing or returns a default.
	private var mHZSplashApi: SHNSplashAd? = null

	constructor(activity: Activity, adSpaceId: String, placeId: String)
	{
		mHZSplashApi = SHNSplashAd(activity, adSpaceId, placeId)
	}

	// Passes an empty placeId, so both constructors build the wrapped SHNSplashAd the same way.
	constructor(activity: Activity, adSpaceId: String) : this(activity, adSpaceId, "")

	fun destroy()
	{
		if (`mHZSplashApi` != null)
		{
			try
			{
				// The method name handed to ReflectUtil is produced by StringDecoder.decode on
				// each call; any exception from decoding, lookup or the call is printed and
				// swallowed, so callers never see a failure.
				ReflectUtil.invokeDeclaredAuto(`mHZSplashApi`, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
			}
			catch (e: Exception)
			{
				e.printStackTrace()
			}

		}
	}

	val adFilterNetworkPlacementIds: List<String>?
		get()
		{
			if (`mHZSplashApi` != null)
			{
				try
				{
					// The cast trusts whatever the reflected method returns; a result that is not
					// a List makes the cast throw, and the catch turns that into a null result.
					return ReflectUtil.invokeDeclaredAuto(`mHZSplashApi`, StringDecoder.decode(byteArrayOf(), byteArrayOf())) as List<String>?
				}
				catch (e: Exception)
				{
					e.printStackTrace()
				}

			}
			return null
		}

	val cacheTopAdInfo: Map<String, Any>?
		get()
		{
			try
			{
				// Here the null check sits inside the try, unlike the other members, but the
				// outcome is the same: no wrapped object yields null.
				if (`mHZSplashApi` != null)
				{
					return ReflectUtil.invokeDeclaredAuto(`mHZSplashApi`, StringDecoder.decode(byteArrayOf(), byteArrayOf())) as Map<String, Any>?
				}
			}
			catch (e: Exception)
			{
				e.printStackTrace()
			}

			return null
		}

	val isLoaded: Boolean
		get()
		{
			if (`mHZSplashApi` != null)
			{
				try
				{
					// A null or non-Boolean result makes the cast throw, which is caught, so the
					// getter then reports false rather than failing.
					return ReflectUtil.invokeDeclaredAuto(`mHZSplashApi`, StringDecoder.decode(byteArrayOf(), byteArrayOf())) as Boolean
				}
				catch (e: Exception)
				{
					e.printStackTrace()
				}

			}
			return false
		}

	fun load()
	{
		if (`mHZSplashApi` != null)
		{
			try
			{
				ReflectUtil.invokeDeclaredAuto(`mHZSplashApi`, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
			}
			catch (e: Exception)
			{
				e.printStackTrace()
			}

		}
	}

	fun setCallback(callback: OnHNSplashCallback)
	{
		if (`mHZSplashApi` != null)
		{
			try
			{
				val cs = arrayOf(OnHNSplashCallback::class.java)
				// cs lists the parameter types sent along with the decoded name, in the same order
				// as the arguments that follow it.
				ReflectUtil.callMethod(`mHZSplashApi`, StringDecoder.decode(byteArrayOf(), byteArrayOf()), cs, callback)
			}
			catch (e: Exception)
			{
				e.printStackTrace()
			}

		}
	}

	fun setHzAdSourceStatusListener(hzAdSourceStatusListener: HZAdSourceStatusListener)
	{
		if (`mHZSplashApi` != null)
		{
			try
			{
				val cs = arrayOf(HZAdSourceStatusListener::class.java)
				// Uses ReflectUtil.invokeMethod, while the other setters and the show overloads go
				// through callMethod.
				ReflectUtil.invokeMethod(`mHZSplashApi`, StringDecoder.decode(byteArrayOf(), byteArrayOf()), cs, hzAdSourceStatusListener)
			}
			catch (e: Exception)
			{
				e.printStackTrace()
			}

		}
	}

	fun setLocalExtra(localMap: Map<String, Any>)
	{
		if (`mHZSplashApi` != null)
		{
			try
			{
				// The declared parameter type is the raw Map class, so the Kotlin map is passed as
				// a java.util.Map.
				val cs = arrayOf(Map::class.java)
				ReflectUtil.callMethod(`mHZSplashApi`, StringDecoder.decode(byteArrayOf(), byteArrayOf()), cs, localMap)
			}
			catch (e: Exception)
			{
				e.printStackTrace()
			}

		}
	}

	fun show(viewGroup: ViewGroup)
	{
		if (`mHZSplashApi` != null)
		{
			try
			{
				val cs = arrayOf(ViewGroup::class.java)
				ReflectUtil.callMethod(`mHZSplashApi`, StringDecoder.decode(byteArrayOf(), byteArrayOf()), cs, viewGroup)
			}
			catch (e: Exception)
			{
				e.printStackTrace()
			}

		}
	}

	fun show(viewGroup: ViewGroup, hzPlaceId: String)
	{
		if (`mHZSplashApi` != null)
		{
			try
			{
				val cs = arrayOf(ViewGroup::class.java, String::class.java)
				// Each show overload builds a cs array matching its own arguments one to one, so
				// adding a parameter means extending both cs and the argument list.
				ReflectUtil.callMethod(`mHZSplashApi`, StringDecoder.decode(byteArrayOf(), byteArrayOf()), cs, viewGroup, hzPlaceId)
			}
			catch (e: Exception)
			{
				e.printStackTrace()
			}

		}
	}

	fun show(activity: Activity, viewGroup: ViewGroup, hzPlaceId: String)
	{
		if (`mHZSplashApi` != null)
		{
			try
			{
				val cs = arrayOf(Activity::class.java, ViewGroup::class.java, String::class.java)
				ReflectUtil.callMethod(`mHZSplashApi`, StringDecoder.decode(byteArrayOf(), byteArrayOf()), cs, activity, viewGroup, hzPlaceId)
			}
			catch (e: Exception)
			{
				e.printStackTrace()
			}

		}
	}

	fun show(activity: Activity, viewGroup: ViewGroup, hzPlaceId: String, scenarioId: String)
	{
		if (`mHZSplashApi` != null)
		{
			try
			{
				val cs = arrayOf(Activity::class.java, ViewGroup::class.java, String::class.java, String::class.java)
				ReflectUtil.callMethod(`mHZSplashApi`, StringDecoder.decode(byteArrayOf(), byteArrayOf()), cs, activity, viewGroup, hzPlaceId, scenarioId)
			}
			catch (e: Exception)
			{
				e.printStackTrace()
			}

		}
	}

	companion object
	{
		// Keep stops shrinking tools from removing the getter; the set is fetched from AdUtils on
		// every access, never cached, and does not touch any wrapped splash object.
		@get:Keep
		val timeIntervalLimit: Set<String>
			get() = AdUtils.getStringSet(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
	}
}
