/*
 * A frame for native ad media that passes an image scale type and media content on to remote
 * delegates. The scale type may arrive before or after the ad. setImageScaleType stores it and
 * raises scaleTypeSet, and setNativeAd sends the stored value once the ad is set, so either order
 * ends with one delegate call. setMediaContent stores the content and passes null to the delegate
 * reached through the delegate field when the content is null. It then offers this view to the
 * content's own media delegate and removes all child views if that delegate declines or a
 * RemoteException occurs.
 */
package ads;

import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.webkit.internal.k_2;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.internal.ads.zzbgr;
import com.google.android.gms.internal.ads.zzbhh;

import query.ProductQuery;

public final class MediaView extends FrameLayout {

    public ProductQuery nativeAd;
    /**
     * Raised on the first setImageScaleType call; nothing in this class lowers it again, so every
     * later setNativeAd sends the stored scale type.
     */
    public boolean scaleTypeSet;
    public ImageView.ScaleType scaleType;
    public boolean mediaContentPending;
    public MediaContent mediaContent;
    public k_2 delegate;

    public MediaView(Context context) {
        super(context);
    }

    /**
     * nativeAd must be non-null, because its holder is dereferenced whenever a scale type was set
     * earlier. The holder must also be an AdDelegateHolder, or the cast throws ClassCastException.
     */
    public final synchronized void setNativeAd(ProductQuery nativeAd) {
        this.nativeAd = nativeAd;
        if (this.scaleTypeSet) {
            ImageView.ScaleType scaleType = this.scaleType;
            zzbgr adDelegate = ((AdDelegateHolder) nativeAd.holder).delegate;
            // A null delegate or a null scale type skips the call without any log.
            if (adDelegate != null && scaleType != null) {
                try {
                    adDelegate.Y0(new com.google.android.gms.dynamic.a_2(scaleType));
                } catch (RemoteException e) {
                    // The RemoteException is logged and swallowed, so the view keeps the scale
                    // type even though the delegate may not have received it.
                    com.google.android.gms.ads.internal.util.client.k_2.g("Unable to call setMediaViewImageScaleType on delegate",
                            e);
                }
            }
        }
    }

    /**
     * Sets the desired scale type for the MediaView content.
     *
     * @param scaleType The desired scale type.
     */
    public void setImageScaleType(@NonNull ImageView.ScaleType scaleType) {
        // The flag and value are stored before the nativeAd check, so a call made before any ad is
        // set is not lost and setNativeAd can send it later.
        this.scaleTypeSet = true;
        this.scaleType = scaleType;
        if (this.nativeAd != null) {
            zzbgr adDelegate = ((AdDelegateHolder) this.nativeAd.holder).delegate;
            // The null check still runs even though the parameter is annotated NonNull.
            if (adDelegate != null && scaleType != null) {
                try {
                    adDelegate.Y0(new com.google.android.gms.dynamic.a_2(scaleType));
                } catch (RemoteException e) {
                    com.google.android.gms.ads.internal.util.client.k_2.g("Unable to call setMediaViewImageScaleType on delegate",
                            e);
                }
            }
        }
    }

    /**
     * Returns the {@link MediaContent} for this view.
     *
     * @return A media object representing the available media.
     */
    @Nullable
    public MediaContent getMediaContent() {
        return this.mediaContent;
    }

    /**
     * Set the {@link MediaContent} for this view.
     *
     * @param mediaContent Ads media rendering logic
     */
    public void setMediaContent(@Nullable MediaContent mediaContent) {
        this.mediaContentPending = true;
        this.mediaContent = mediaContent;
        if (this.delegate != null) {
            zzbgr adDelegate = ((AdDelegateHolder) this.delegate.p).delegate;
            if (adDelegate != null) {
                try {
                    // On this path only null content reaches the delegate; non-null content is
                    // just logged.
                    if (mediaContent == null) {
                        adDelegate.G1(null);
                    } else {
                        com.google.android.gms.ads.internal.util.client.k_2.d("Use MediaContent provided by NativeAd.getMediaContent");
                    }
                } catch (RemoteException e) {
                    com.google.android.gms.ads.internal.util.client.k_2.g("Unable to call setMediaContent on delegate",
                            e);
                }
            }
        }

        // Null content returns here without touching existing child views, unlike the declined and
        // failure paths below.
        if (mediaContent == null) {
            return;
        }

        try {
            zzbhh mediaDelegate = mediaContent.a();
            if (mediaDelegate == null) {
                return;
            }

            boolean handled = false;
            // c() is tested before b(), so when both are true only Z is called. When neither is
            // true, handled stays false and the view is cleared.
            if (mediaContent.c()) {
                handled = mediaDelegate.Z(new com.google.android.gms.dynamic.a_2(this));
            } else if (mediaContent.b()) {
                handled = mediaDelegate.d0(new com.google.android.gms.dynamic.a_2(this));
            }

            if (!handled) {
                // The delegate did not take over the content, so clear the view.
                removeAllViews();
            }

        } catch (RemoteException e) {
            // A RemoteException from any media delegate call also clears the view, and it is then
            // logged with an empty message.
            removeAllViews();
            com.google.android.gms.ads.internal.util.client.k_2.g("", e);
        }
    }
}
