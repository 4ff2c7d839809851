/*
 * Shows one editable tag with an optional delete button, fills the text from a TagModule, and
 * hands that module to a TagEditDelegate when delete is tapped.
 */
package bom.brirator.pzhiboplay.view.sku;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.brirator.pzhiboplay.R;

public class TagView extends RelativeLayout {
    RelativeLayout rl_delete;
    EditText et_element;



    public TagView(Context context, boolean isRed, TagModule tagModule, TagEditDelegate tagEditDelegate) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating against this view without attaching gives the layout's root layout params from
        // this parent, and addView then adds it.
        View view = inflater.inflate(R.layout.layout_tag,this,false);

        et_element = view.findViewById(R.id.et_element);
        rl_delete = view.findViewById(R.id.rl_delete);
        // Text typed into the field afterwards isn't copied back into the module by this class.
        if(tagModule!=null){
            et_element.setText(tagModule.getTagStr());
        }

        rl_delete.setVisibility(isRed?VISIBLE:GONE);
        rl_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete needs both a delegate and a module, so with the two-argument constructor
                // a visible button does nothing when tapped.
                if(tagEditDelegate!=null&&tagModule!=null){
                    tagEditDelegate.delete(tagModule);
                }
            }
        });
        addView(view);
    }

    public TagView(Context context, TagModule tagModule, TagEditDelegate tagEditDelegate) {
        this(context, true, tagModule, tagEditDelegate);
    }

    public TagView(Context context, boolean isRed){
        this(context,isRed,null,null);
    }


    public interface TagEditDelegate{
       void delete(TagModule tagModule);
    }

    /**
     * Being an inner, non-static class, it can only be created through an enclosing TagView
     * instance, as in tagView.new TagModule(id, text).
     */
    public class TagModule{
        long tagId;
        String tagStr;

        public TagModule(long tagId, String tagStr) {
            this.tagId = tagId;
            this.tagStr = tagStr;
        }
        ///region Getter Setter
        public long getTagId() {
            return tagId;
        }

        public void setTagId(long tagId) {
            this.tagId = tagId;
        }

        public String getTagStr() {
            return tagStr;
        }

        public void setTagStr(String tagStr) {
            this.tagStr = tagStr;
        }
        ///endregion
    }
}
