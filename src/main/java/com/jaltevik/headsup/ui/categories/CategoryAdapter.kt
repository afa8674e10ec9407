/*
 * Binds the category list, read from the shared Utilities.sortedArray of JSON objects, to poster
 * tiles. Each bind picks one of three Glide image sources: a drawable named by local_poster_path,
 * a remote poster_path URL, or a drawable named by poster_path. If a load fails, the category name
 * appears as text; if it succeeds, the text is hidden. Taps on the poster go to onItemClick. An
 * exception during binding is caught and reported as a Crash analytics event.
 */
package com.jaltevik.headsup.ui.categories

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.jaltevik.headsup.R
import com.jaltevik.headsup.utils.Utilities
import com.jaltevik.rommonutils.firebase.Analytics

import org.json.JSONObject

class CategoryAdapter(val context: Context) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    /**
     * The owner sets this; while it is null, poster taps are ignored. It receives the position
     * from the bind and the tapped view.
     */
    var onItemClick: ((position: Int, view: View) -> Unit)? = null

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivPoster: ImageView = itemView.findViewById(R.id.poster)
        /**
         * Fallback label that shows the category name when no poster image loads.
         */
        val txt :AppCompatTextView= itemView.findViewById(R.id.txt)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false)
        return ViewHolder(view)
    }

    /**
     * The click handler captures the position passed to this bind, not the holder's later adapter
     * position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
       try{
           val category = getCategory(position)
           var posterUrl = category.optString("poster_path", "")
           val localPath = category.optString("local_poster_path", "")
           // Holders are recycled, so a failure label left visible by an earlier item must be
           // hidden on every bind.
           holder.txt.visibility=View.GONE
           // Caso 1: Imagen local
           if (localPath.isNotEmpty()) {
               // getIdentifier resolves the drawable by name at runtime and returns 0 when no
               // drawable matches.
               val resId = context.resources.getIdentifier(
                   localPath, // nombre del recurso
                   "drawable",
                   context.packageName
               )
               Glide.with(context)
                   .load(resId)
                   .diskCacheStrategy(DiskCacheStrategy.ALL)
                   .placeholder(R.drawable.img)
                   .error(R.drawable.img)
                   .transform(RoundedCorners(32))
                   .listener(object : RequestListener<Drawable> {
                       // Returning false lets Glide still show the error drawable; the listener
                       // only adds the category name label.
                       override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                           Log.e("GlideError", "Failed to load local image: $localPath", e)
                           holder.txt.text = category.optString("category")
                           holder.txt.visibility = View.VISIBLE
                           return false
                       }

                       // Returning false lets Glide put the drawable into ivPoster itself.
                       override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                           holder.txt.visibility = View.GONE
                           return false
                       }
                   })
                   .into(holder.ivPoster)

           } else {
               // Caso 2: poster_path
               if (posterUrl.contains("http")) {
                   // Appends .jpg only when the URL ends in neither .jpg nor .png. For example, a
                   // path ending in /abc becomes /abc.jpg, and one ending in .webp becomes
                   // .webp.jpg.
                   if (!posterUrl.endsWith(".jpg") && !posterUrl.endsWith(".png")) {
                       posterUrl += ".jpg"
                   }
                   // The remote request carries a fixed desktop browser User-Agent header, built
                   // through LazyHeaders.
                   val glideUrl = GlideUrl(
                       posterUrl,
                       LazyHeaders.Builder()
                           .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64)")
                           .build()
                   )
                   Glide.with(context)
                       .load(glideUrl)
                       .diskCacheStrategy(DiskCacheStrategy.ALL)
                       .placeholder(R.drawable.img)
                       .error(R.drawable.img)
                       .transform(RoundedCorners(32))
                       .listener(object : RequestListener<Drawable> {
                           override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                               Log.e("GlideError", "Failed to load image: $posterUrl", e)
                               holder.txt.text = category.optString("category")
                               holder.txt.visibility = View.VISIBLE
                               return false
                           }
                           override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                               holder.txt.visibility = View.GONE
                               return false
                           }
                       })
                       .into(holder.ivPoster)
               } else {
                   // A poster_path without http is treated as a drawable name. Every .jpg
                   // occurrence is removed, so cat_1.jpg looks up cat_1, but a .png suffix stays
                   // in the name.
                   val resId = context.resources.getIdentifier(posterUrl.replace(".jpg", ""), "drawable", context.packageName)
                   Glide.with(context)
                       .load(resId)
                       .diskCacheStrategy(DiskCacheStrategy.ALL)
                       .placeholder(R.drawable.img)
                       .error(R.drawable.img)
                       .transform(RoundedCorners(32))
                       .listener(object : RequestListener<Drawable> {
                           override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                               Log.e("GlideError", "Failed to load fallback image: $posterUrl", e)
                               holder.txt.text = category.optString("category")
                               holder.txt.visibility = View.VISIBLE
                               return false
                           }
                           override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                               holder.txt.visibility = View.GONE
                               return false
                           }
                       })
                       .into(holder.ivPoster)
               }
           }
           // Click listener
           holder.ivPoster.setOnClickListener { view ->
               onItemClick?.invoke(position, view)
           }
       }catch (e:Exception){
           e.printStackTrace();
           // The event records the category name and the position, so position 4 is logged as
           // position_4.
           val bundleCategroy = Bundle()
           bundleCategroy.putString("category",getCategory(position).optString("category","" ))
           bundleCategroy.putString("category_position","position_$position")
           Analytics.logEvent("Crash",bundleCategroy)
       }
    }

    /**
     * A null slot yields an empty JSONObject, so optString falls back to its defaults.
     */
    private fun getCategory(position: Int): JSONObject {
        // Indexes the shared array directly, so position must be below its size, which
        // getItemCount reports.
        return if(Utilities.sortedArray[position]==null)
                    JSONObject()
        else Utilities.sortedArray[position]
    }

    /**
     * Reads the shared array's size on each call. The adapter keeps no copy, so changes to
     * sortedArray show only after the owner notifies the adapter.
     */
    override fun getItemCount(): Int = Utilities.sortedArray.size
}
