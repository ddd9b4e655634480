/*
 * Shows one discover topic and its videos. The topic arrives as a parcelable Intent extra written
 * by Launcher.start. onCreate must call setupRecyclerView before observeViewModel, because
 * updateVods writes into the adapter that setupRecyclerView creates. The adapter and the list
 * observer share the one TopicViewModel scoped to this activity.
 */
package com.jaltatix.official.MVVM.Topic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltatix.official.Model.DiscoverTopic
import com.jaltatix.official.Model.Vod
import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor

class TopicActivity : AppCompatActivity() {

    private lateinit var topic: DiscoverTopic

    private lateinit var viewModel: TopicViewModel

    private lateinit var adapter: TopicAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_topic)

        this.viewModel = ViewModelProviders.of(this).get(TopicViewModel::class.java)
        // The `!!` makes a missing or null extra throw a NullPointerException. The key comes from
        // the same decode call that start uses.
        this.topic = intent.getParcelableExtra<DiscoverTopic>(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))!!

        this.setupRecyclerView()
        this.observeViewModel()
    }

    private fun setupRecyclerView() {
        val rvContent = findViewById<RecyclerView>(R.id.rvContent)
        rvContent.layoutManager = LinearLayoutManager(this)
        rvContent.setHasFixedSize(true)

        // The adapter starts with no videos, so at first it shows only the header row and the
        // trailing row.
        this.adapter = TopicAdapter(this.topic, this.viewModel)
        rvContent.adapter = this.adapter

        findViewById<View>(R.id.vBack).setOnClickListener(this::onBackClicked)
    }

    private fun observeViewModel() {
        // The observer is tied to this activity's lifecycle, and each emitted list replaces the
        // adapter's list.
        this.viewModel.loadVods(this.topic.topic_id).observe(this) { this.updateVods(it) }
    }

    private fun updateVods(vods: List<Vod>?) {
        // A null emission is ignored, so the previous list stays on screen.
        if (null != vods) {
            this.adapter.setVods(vods)
        }
    }

    private fun onBackClicked(view: View) {
        this.onBackPressed()
    }

    companion object Launcher {
        fun start(context: Context, topic: DiscoverTopic) {
            val intent = Intent(context, TopicActivity::class.java)
            // The key here must match the one onCreate reads, or onCreate fails on the `!!`.
            intent.putExtra(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), topic)
            context.startActivity(intent)
        }

    }

}
