// Stands in for the maker's library class es.model.stm.types.TpRedeSimMensagemConsultaPreviaType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpRedeSimMensagemConsultaPreviaType {
    TIPO_NATUREZA_IMOVEL_NAO_INFORMADO(1, "Tipo natureza imovel nao informado"),
    TIPO_NATUREZA_IMOVEL_RURAL_INFORMADO(2, "Tipo natureza imovel rural informado"),
    TIPO_NATUREZA_IMOVEL_SEM_REGULARIZACAO_INFORMADO(3, "Tipo natureza imovel sem regularizacao informado"),
    INSCRICAO_IMOVEL_URBANO_NAO_INFORMADA(4, "Inscricao imovel urbano nao informada"),
    INSCRICAO_IMOVEL_URBANO_INVALIDA_OU_INEXISTENTE(5, "Inscricao imovel urbano invalida ou inexistente"),
    INSCRICAO_IMOVEL_URBANO_SEM_ZONEAMENTO(6, "Inscricao imovel urbano sem zoneamento"),
    INSCRICAO_IMOVEL_RURAL_NAO_INFORMADA(7, "Inscricao imovel rural nao informada"),
    INSCRICAO_IMOVEL_RURAL_INVALIDA_OU_INEXISTENTE(8, "Inscricao imovel rural invalida ou inexistente"),
    INSCRICAO_IMOVEL_RURAL_SEM_ZONEAMENTO(9, "Inscricao imovel rural sem zoneamento"),
    NUMERO_ENDERECO_IMOVEL_URBANO_INVALIDO_INFORMADO(10, "Numero endereco imovel urbano invalido informado"),
    NUMERO_ENDERECO_IMOVEL_URBANO_INVALIDO_CADASTRO_IMOBILIARIO(11, "Numero endereco imovel urbano invalido cadastro imobiliario"),
    NUMERO_ENDERECO_IMOVEL_URBANO_INFORMADO_NAO_ENCONTRADO_NO_CADASTRO_IMOBILIARIO(12, "Numero endereco imovel urbano informado nao encontrado no cadastro imobiliario"),
    NUMERO_ENDERECO_IMOVEL_URBANO_ERRO_VALIDACAO(13, "Numero endereco imovel urbano erro validacao"),
    CNAE_INVALIDO_OU_INEXISTENTE(14, "Cnae invalido ou inexistente"),
    CNAE_SEM_VINCULO_COM_ZONEAMENTO(15, "Cnae sem vinculo com zoneamento"),
    CNAE_NAO_PERMITE_ATIVIDADE_FORA_DO_ENDERECO(16, "Cnae nao permite atividade fora do endereco"),
    INDEFERIMENTO_CLASSIFICACAO_RISCO_COM_ERRO(17, "Indeferimento classificacao risco com erro"),
    DEFERIMENTO_PONTO_REFERENCIA(18, "Deferimento ponto referencia"),
    DEFERIMENTO(19, "Deferimento"),
    ANALISE_ESPECIAL(20, "Analise especial"),
    INDEFERIMENTO_PROIBIDO(21, "Indeferimento proibido"),
    INDEFERIMENTO_PERMISSIVEL_CONDICIONANTE(22, "Indeferimento permissivel condicionante"),
    INDEFERIMENTO_PERMISSIVEL_CONDICIONANTE_NAO_ATENDIDA_MENSAGEM_ADICIONAL(23, "Indeferimento permissivel condicionante nao atendida mensagem adicional"),
    INDEFERIMENTO_PERMISSIVEL(24, "Indeferimento permissivel"),
    INDEFERIMENTO_TOLERAVEL(25, "Indeferimento toleravel");

    private final Integer value;
    private final String description;

    TpRedeSimMensagemConsultaPreviaType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpRedeSimMensagemConsultaPreviaType getType(Integer value) {
        for (TpRedeSimMensagemConsultaPreviaType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpRedeSimMensagemConsultaPreviaType, Integer> {
        public Conversor() {
            super(TpRedeSimMensagemConsultaPreviaType.class, TpRedeSimMensagemConsultaPreviaType::getValue);
        }
    }
}
