/*
 * Base binding for a search bar layout. It keeps only the spectrum image as a public field and
 * holds a SearchViewModel field for subclasses to fill.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.SearchViewModel;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public abstract class SearchBarBinding
        extends ViewDataBinding {

    public final ImageView spectrumImageView;

    protected SearchViewModel viewModel;

    protected SearchBarBinding(Object bindingComponent, View root, int localFieldCount
            , EditText searchEditText
            , ImageView spectrumImageView
            , ReturnToolbar toolbar
            , TextView titleText
            , TextView resultCount
            , TextView searchingText
            , View v2
    ) {
        // localFieldCount tells ViewDataBinding how many observable slots subclasses will
        // register.
        super(bindingComponent, root, localFieldCount);
        this.spectrumImageView = spectrumImageView;
    }
}
